/* Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.sounds;

public class SoundEvents {
    /** END_PORTAL_FRAME_FILL */
    public static final SoundEvent f_215677_ = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("block.end_portal_frame.fill"));

    public static final SoundEvent f_11870_ = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("entity.experience_bottle.throw"));
    public static final SoundEvent f_12509_ = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("entity.item.pickup"));
    public static final SoundEvent f_144180_ = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("entity.experience_orb.pickup"));
    /** A vanilla sound the XP storage plays (its id is not known here, so its SRG name stands in). */
    public static final SoundEvent f_11871_ = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("f_11871_"));
    /** PLAYER_BURP */
    public static final SoundEvent f_12321_ = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("entity.player.burp"));

    /** UI_BUTTON_CLICK */
    public static final net.minecraft.core.Holder<SoundEvent> f_12490_ = net.minecraft.core.Holder.m_205709_(SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("ui.button.click")));
    /** BOOK_PAGE_TURN */
    public static final SoundEvent f_11713_ = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("item.book.page_turn"));
}
