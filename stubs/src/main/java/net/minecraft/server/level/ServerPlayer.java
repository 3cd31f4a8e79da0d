/* Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    /** displayClientMessage: printed as the player's chat or action bar. */
    @Override
    public void m_5661_(net.minecraft.network.chat.Component message, boolean actionBar) {
        System.out.println("[" + m_36316_().getName() + (actionBar ? " action bar] " : " chat] ") + message.getString());
    }

    /** gameMode: the player's block actions. */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    /** connection */
    public final net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_ = new net.minecraft.server.network.ServerGamePacketListenerImpl();

    /** sendMerchantOffers: the client keeps no merchant screen in this stand-in, so nothing follows. */
    public void m_7662_(int containerId, net.minecraft.world.item.trading.MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
    }

    private final net.minecraft.stats.ServerStatsCounter stats = new net.minecraft.stats.ServerStatsCounter();

    /** getStats */
    public net.minecraft.stats.ServerStatsCounter m_8951_() {
        return stats;
    }

    /** awardStat: counts one more. */
    @Override
    public void m_36246_(net.minecraft.stats.Stat<?> stat) {
        stats.m_13023_(this, stat, 1);
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** teleportTo(level, x, y, z, yRot, xRot): stops riding first, as the game does; into another dimension only if no listener cancels the travel. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_8127_();
        net.minecraft.world.level.Level old = m_9236_();
        if (old != level) {
            if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityTravelToDimensionEvent(this, level.m_46472_())))
                return;
            old.leave(this);
            m_284535_(level);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        if (old != level)
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent(this, level.m_46472_()));
    }

    /** sendSystemMessage: the player's chat, which the host prints. */
    @Override
    public void m_213846_(net.minecraft.network.chat.Component message) {
        System.out.println("[" + m_36316_().getName() + " chat] " + message.getString());
    }

    /** getPermissionLevel: 4 for operators. */
    @Override
    public int m_8088_() {
        return f_8924_.m_6846_().m_11303_(m_36316_()) ? 4 : 0;
    }

    public final net.minecraft.server.MinecraftServer f_8924_;

    public ServerPlayer(net.minecraft.server.MinecraftServer server, ServerLevel level, com.mojang.authlib.GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
    }

}
