/* Stand-in for Forge 47's net.minecraftforge.fml.ModList, written from Legendary Additions' callers. */
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The loaded mods: the game, Forge, GeckoLib and this mod; the optional mods are absent unless added. */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    /** Mod ids; the host may add an optional mod's id to take that mod's code paths. */
    public final Set<String> mods = ConcurrentHashMap.newKeySet();

    private ModList() {
        mods.addAll(Set.of("minecraft", "forge", "geckolib", "legendary_additions"));
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modid) {
        return mods.contains(modid);
    }
}
