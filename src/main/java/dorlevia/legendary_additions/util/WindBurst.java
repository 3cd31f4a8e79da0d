/*
 * Produces a server-side wind blast: burst plays the sound and one gust particle, then pushes
 * nearby entities away from the center and toggles buttons, levers, doors and trapdoors, rings
 * bells and acts on candles and candle cakes in range. Knockback reaches twice the power with
 * linear falloff to that edge, while block triggering covers a sphere of radius power. Calls with
 * level.f_46443_ set return before doing anything.
 */
package dorlevia.legendary_additions.util;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import dorlevia.legendary_additions.registry.ParticleTypeRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;

public class WindBurst {

    // extra factor applied to the vertical part of the knockback
    private static final double VERTICAL_BOOST = 1.5D;

    /** Plays the wind charge burst, pushes back nearby entities and triggers nearby blocks. */
    public static void burst(Level level, @Nullable Entity source, Vec3 center, float power, float knockbackMultiplier) {
        if (level.f_46443_) {
            return;
        }

        // Pitch is randomised between 0.9 and 1.1 at a fixed volume of 3.
        level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundRegistry.WIND_CHARGE_BURST.get(), SoundSource.NEUTRAL, 3.0F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
        if (level instanceof ServerLevel serverLevel) {
            // Powers above 2 spawn the large emitter, otherwise the small one; a single particle
            // with no spread or speed.
            serverLevel.m_8767_(power > 2 ? ParticleTypeRegistry.GUST_EMITTER_LARGE.get() : ParticleTypeRegistry.GUST_EMITTER_SMALL.get(), center.f_82479_, center.f_82480_, center.f_82481_, 1, 0, 0, 0, 0);
        }

        applyKnockback(level, source, center, power, knockbackMultiplier);
        triggerBlocks(level, center, power);
    }

    private static void applyKnockback(Level level, @Nullable Entity source, Vec3 center, float power, float knockbackMultiplier) {
        // This is the reach in each direction and the falloff distance: power
        // 1.5 gives 3 blocks.
        double reach = power * 2;
        AABB area = new AABB(center.f_82479_ - reach, center.f_82480_ - reach, center.f_82481_ - reach, center.f_82479_ + reach, center.f_82480_ + reach, center.f_82481_ + reach);
        // The source entity is excluded from the query, and the predicate drops entities for which
        // m_5833_() or f_19794_ is true.
        List<Entity> entities = level.m_6249_(source, area, candidate -> !candidate.m_5833_() && !candidate.f_19794_);

        for (Entity entity : entities) {
            // Distance is normalised to reach, so entities in the box corners outside the sphere
            // are skipped.
            double distance = Math.sqrt(entity.m_20238_(center)) / reach;
            if (distance > 1.0D) {
                continue;
            }

            double dx = entity.m_20185_() - center.f_82479_;
            double dy = entity.m_20188_() - center.f_82480_;
            double dz = entity.m_20189_() - center.f_82481_;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // An entity at the center has no direction to push along; skipping it also avoids
            // dividing by zero.
            if (length < 0.0001D) {
                continue;
            }

            dx /= length;
            dy /= length;
            dz /= length;

            double seen = Explosion.m_46064_(center, entity);
            // Worked example: power 1.5 gives reach 3; an entity 1.5 blocks away with exposure 1
            // and multiplier 1 gets impulse 0.5, added as 0.5 times each horizontal direction
            // component and 0.75 times the vertical one.
            double impulse = (1.0D - distance) * seen * knockbackMultiplier;
            entity.m_20256_(entity.m_20184_().m_82520_(dx * impulse, dy * impulse * VERTICAL_BOOST, dz * impulse));
            entity.f_19864_ = true;
        }
    }

    private static void triggerBlocks(Level level, Vec3 center, float power) {
        // Radius rounds power up to bound the cube; power 1.5 scans a 5 by 5 by 5 cube of 125
        // positions, which the distance test then trims to a sphere.
        int radius = (int) Math.ceil(power);
        BlockPos origin = BlockPos.m_274446_(center);

        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-radius, -radius, -radius), origin.m_7918_(radius, radius, radius))) {
            if (!pos.m_252807_().m_82509_(center, power)) {
                continue;
            }

            BlockState state = level.m_8055_(pos);
            if (state.m_60795_()) {
                continue;
            }

            pos = pos.m_7949_();
            // Only the first matching branch runs; candles and candle cakes are changed only while
            // the checked property is true, and doors and trapdoors only when in their block tag.
            if (state.m_60734_() instanceof ButtonBlock button) {
                button.m_51116_(state, level, pos);
            } else if (state.m_60734_() instanceof LeverBlock lever) {
                lever.m_54676_(state, level, pos);
            } else if (state.m_60734_() instanceof BellBlock bell) {
                bell.m_49712_(level, pos, null);
            } else if (state.m_60734_() instanceof CandleBlock && state.m_61143_(CandleBlock.f_152791_)) {
                CandleBlock.m_151899_(null, state, level, pos);
            } else if (state.m_60734_() instanceof CandleCakeBlock && state.m_61143_(CandleCakeBlock.f_152850_)) {
                level.m_7731_(pos, state.m_61124_(CandleCakeBlock.f_152850_, false), 3);
            } else if (state.m_60734_() instanceof DoorBlock door && state.m_204336_(BlockTags.f_13095_)) {
                // The door is set to the opposite of its current f_52727_ value.
                door.m_153165_(null, level, state, pos, !state.m_61143_(DoorBlock.f_52727_));
            } else if (state.m_60734_() instanceof TrapDoorBlock && state.m_204336_(BlockTags.f_13102_)) {
                level.m_7731_(pos, state.m_61122_(TrapDoorBlock.f_57514_), 3);
                // The event id is chosen from the state read before the toggle, since state is not
                // refreshed after the block is set.
                level.m_5898_(null, state.m_61143_(TrapDoorBlock.f_57514_) ? 1013 : 1007, pos, 0);
            }
        }
    }
}
