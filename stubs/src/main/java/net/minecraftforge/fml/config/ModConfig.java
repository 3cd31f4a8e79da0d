/* Stand-in for Forge 47's net.minecraftforge.fml.config.ModConfig, written from Legendary Additions' callers. */
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON }

    private final ForgeConfigSpec spec;

    public ModConfig(Type type, ForgeConfigSpec spec) {
        this.spec = spec;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }
}
