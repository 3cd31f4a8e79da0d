/*
 * Keeps a per-player set of ability ids granted by command, stored in the world's saved data under
 * NAME. get fetches the instance through the server, load and m_7176_ convert it from and to NBT,
 * and grant, revoke and clear change it, calling m_77762_ only when something actually changed.
 * Every set in the map is non-empty: grant only adds, revoke and clear drop a player's entry once
 * it is empty, and load and save skip empty sets.
 */
package dorlevia.legendary_additions.integration.legendarynpc.abilities;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class CommandAbilityData extends SavedData {

    private static final String NAME = "legendary_command_abilities";

    private static final String PLAYERS = "Players";
    private static final String UUID_KEY = "Uuid";
    private static final String ABILITIES = "Abilities";

    private final Map<UUID, Set<ResourceLocation>> abilities = new HashMap<>();

    public static CommandAbilityData get(MinecraftServer server) {
        return server.m_129880_(Level.f_46428_).m_8895_().m_164861_(CommandAbilityData::load, CommandAbilityData::new, NAME);
    }

    public static CommandAbilityData load(CompoundTag tag) {
        CommandAbilityData data = new CommandAbilityData();
        ListTag players = tag.m_128437_(PLAYERS, Tag.TAG_COMPOUND);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag entry = players.m_128728_(i);
            Set<ResourceLocation> ids = new LinkedHashSet<>();
            // 8 = string tag type
            ListTag list = entry.m_128437_(ABILITIES, 8);
            for (int j = 0; j < list.size(); j++) {
                // Strings that parse to null are dropped, so one bad id does not fail the whole
                // load; a player left with no ids gets no entry.
                ResourceLocation id = ResourceLocation.m_135820_(list.m_128778_(j));
                if (id != null) ids.add(id);
            }
            if (!ids.isEmpty()) data.abilities.put(entry.m_128342_(UUID_KEY), ids);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag players = new ListTag();
        for (Map.Entry<UUID, Set<ResourceLocation>> entry : abilities.entrySet()) {
            // Skipping empty sets keeps the saved form in line with load, which also drops them.
            if (entry.getValue().isEmpty()) continue;
            CompoundTag compound = new CompoundTag();
            compound.m_128362_(UUID_KEY, entry.getKey());
            ListTag list = new ListTag();
            for (ResourceLocation id : entry.getValue()) {
                list.add(StringTag.m_129297_(id.toString()));
            }
            compound.m_128365_(ABILITIES, list);
            players.add(compound);
        }
        tag.m_128365_(PLAYERS, players);
        return tag;
    }

    public boolean has(UUID uuid, ResourceLocation id) {
        Set<ResourceLocation> ids = abilities.get(uuid);
        return ids != null && ids.contains(id);
    }

    public Set<ResourceLocation> of(UUID uuid) {
        // Read-only view over the stored set, so later grants show through; AbilityQuery copies
        // it.
        return Collections.unmodifiableSet(abilities.getOrDefault(uuid, Collections.emptySet()));
    }

    public boolean grant(UUID uuid, ResourceLocation id) {
        // Creates the player's set on first grant; a duplicate grant returns false and leaves
        // m_77762_ uncalled.
        boolean added = abilities.computeIfAbsent(uuid, k -> new LinkedHashSet<>()).add(id);
        if (added) m_77762_();
        return added;
    }

    public boolean revoke(UUID uuid, ResourceLocation id) {
        Set<ResourceLocation> ids = abilities.get(uuid);
        if (ids != null && ids.remove(id)) {
            // Removing the emptied set keeps has, of and save from seeing an empty entry.
            if (ids.isEmpty()) abilities.remove(uuid);
            m_77762_();
            return true;
        }
        return false;
    }

    public int clear(UUID uuid) {
        Set<ResourceLocation> ids = abilities.remove(uuid);
        // Returns how many ids were removed, e.g. 2 for a player holding two; 0 if the player had
        // none.
        if (ids != null && !ids.isEmpty()) {
            m_77762_();
            return ids.size();
        }
        return 0;
    }
}
