/* Stand-in for Forge 47's net.minecraftforge.common.ForgeMod, written from Legendary Additions' callers. */
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own mod: its attributes. The host registers ATTRIBUTES on the mod bus, as Forge does. */
public class ForgeMod {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(new ResourceLocation("attribute"), "forge");

    /** How far a player reaches blocks (4.5 by default). */
    public static final RegistryObject<Attribute> BLOCK_REACH = ATTRIBUTES.register("block_reach", () -> new Attribute(4.5D));
}
