/* Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageTypes (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    /** IN_WALL */
    public static final ResourceKey<DamageType> f_268612_ = key("in_wall");
    /** MOB_PROJECTILE */
    public static final ResourceKey<DamageType> f_268511_ = key("mob_projectile");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
    }
}
