/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

/** A block's set of step, break and place sounds; the constants are the game's, played by nothing here. */
public class SoundType {
    /** getVolume */
    public float m_56773_() {
        return 1.0F;
    }

    /** getPitch */
    public float m_56774_() {
        return 1.0F;
    }

    /** getPlaceSound */
    public net.minecraft.sounds.SoundEvent m_56777_() {
        return net.minecraft.sounds.SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("block.stone.place"));
    }

    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_56740_ = new SoundType();
    public static final SoundType f_56742_ = new SoundType();
    public static final SoundType f_56743_ = new SoundType();
}
