/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attributes (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** max health */
    public static final Attribute f_22276_ = new Attribute(20.0D);
    /** follow range */
    public static final Attribute f_22277_ = new Attribute(32.0D);
    /** movement speed */
    public static final Attribute f_22279_ = new Attribute(0.7D);
    /** attack damage */
    public static final Attribute f_22281_ = new Attribute(2.0D);
}
