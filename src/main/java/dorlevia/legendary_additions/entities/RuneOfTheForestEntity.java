package dorlevia.legendary_additions.entities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.client.ClientRuneHelper;
import dorlevia.legendary_additions.commands.DelayCommand;
import dorlevia.legendary_additions.config.Config;

/**
 * A floating rune that runs the configured commands when a player hits, uses or touches it.
 */
public class RuneOfTheForestEntity extends Entity {

    private static final int PARTICLES_PER_TICK = 2;
    private static final double PARTICLE_SPREAD = 2.0D;
    private static final double PARTICLE_CENTER_Y = 0.6D;

    /**
     * At least 40 ticks, two seconds, between activations. The cooldown counts down on the server
     * only.
     */
    private static final int ACTIVATION_COOLDOWN = 40;
    /**
     * No activation for the first 100 counts of the tick counter.
     */
    private static final int SPAWN_GRACE_TICKS = 100;

    private int activationCooldown = 0;
    private boolean soundStarted;

    public RuneOfTheForestEntity(EntityType<? extends RuneOfTheForestEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            spawnParticles();

            // The glow sound is started once for each client-side instance.
            if (!this.soundStarted) {
                this.soundStarted = true;
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> ClientRuneHelper.playGlowSound(this));
            }
            return;
        }

        if (this.activationCooldown > 0)
            this.activationCooldown--;
    }

    private void spawnParticles() {
        RandomSource random = this.m_9236_().m_213780_();

        for (int i = 0; i < PARTICLES_PER_TICK; i++) {
            // Each offset lies in [-1, 1) and is passed as the particle's last three arguments.
            double offsetX = (random.m_188500_() - 0.5D) * PARTICLE_SPREAD;
            double offsetY = (random.m_188500_() - 0.5D) * PARTICLE_SPREAD;
            double offsetZ = (random.m_188500_() - 0.5D) * PARTICLE_SPREAD;

            this.m_9236_().m_7106_(
                    ParticleTypes.f_123809_,
                    this.m_20185_(), this.m_20186_() + PARTICLE_CENTER_Y, this.m_20189_(),
                    offsetX, offsetY, offsetZ);
        }
    }

    @Override
    protected void m_8097_() {
        // No synced data
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag tag) {
        // Nothing to load
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag tag) {
        // Nothing to save
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Damage from anything but a player is refused, and a player's hit triggers activation
        // instead.
        if (this.m_9236_().f_46443_) return false;
        // The rune never dies. A blow from a player fires the commands like a touch does.
        if (source.m_7639_() instanceof ServerPlayer player) {
            activate(player);
            return true;
        }
        return false;
    }

    @NotNull
    @Override
    public InteractionResult m_6096_(@NotNull Player player, @NotNull InteractionHand hand) {
        // Right-click fires on both hands: act only on the main hand so a single interaction
        // is not doubled.
        if (hand != InteractionHand.MAIN_HAND)
            return InteractionResult.PASS;
        if (this.m_9236_().f_46443_)
            return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer serverPlayer)
            activate(serverPlayer);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6123_(@NotNull Player player) {
        // Walking through the rune also activates it.
        if (this.m_9236_().f_46443_ || !(player instanceof ServerPlayer serverPlayer))
            return;
        activate(serverPlayer);
    }

    private void activate(ServerPlayer player) {
        // A removed rune, for example one already consumed, never fires again.
        if (this.m_213877_()) return;
        if (this.activationCooldown > 0) return;
        if (this.f_19797_ < SPAWN_GRACE_TICKS) return; // just placed, not yet ready
        // The cooldown is set before any command runs, so an activation triggered while the
        // commands run is refused.
        this.activationCooldown = ACTIVATION_COOLDOWN;

        MinecraftServer server = player.m_20194_();

        // 1. The player command, run as each target player with permission level 2.
        String playerCommand = Config.Baked.runeOfTheForestCommand;
        // The command runs once for each target, so three players in range means three runs.
        if (server != null && playerCommand != null && !playerCommand.isBlank())
            for (ServerPlayer target : targets(player))
                server.m_129892_().m_230957_(
                        target.m_20203_().m_81325_(2).m_81324_(), playerCommand);

        // 2. The world command, run at the rune's position after the configured delay.
        String worldCommand = Config.Baked.runeOfTheForestWorldCommand;
        // The world command runs once per activation, however many targets there are.
        if (worldCommand != null && !worldCommand.isBlank()
                && this.m_9236_() instanceof ServerLevel level)
            DelayCommand.schedule(level, this.m_20182_(), worldCommand,
                    (float) Config.Baked.runeOfTheForestWorldCommandDelay, 2);

        // The rune is removed only after both commands have been run or scheduled.
        if (Config.Baked.runeOfTheForestConsumed)
            this.m_146870_();
    }

    /**
     * The players who receive the player command: every living one within the configured
     * radius of the rune, with the player who activated it always included.
     * With a radius of zero or less, only that player receives it.
     */
    private List<ServerPlayer> targets(ServerPlayer activator) {
        double radius = Config.Baked.runeOfTheForestRadius;
        if (radius <= 0.0D) return List.of(activator);
        if (!(this.m_9236_() instanceof ServerLevel level))
            return List.of(activator);
        List<ServerPlayer> result = new ArrayList<>();
        for (ServerPlayer player : level.m_6907_())
            if (player.m_6084_() && player.m_20280_(this) <= radius * radius)
                result.add(player);
        // The activating player is added even when out of range or not alive.
        if (!result.contains(activator))
            result.add(activator);
        return result;
    }

    @NotNull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

}
