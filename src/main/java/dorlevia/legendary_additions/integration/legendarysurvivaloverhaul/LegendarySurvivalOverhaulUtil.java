/*
 * Player-state helpers for Legendary Survival Overhaul. They grant a temperature immunity effect,
 * top up thirst through the thirst capability, and find or heal damaged body parts by their health
 * ratio. Every method is static and treats a null player as a no-op or as false.
 */
package dorlevia.legendary_additions.integration.legendarysurvivaloverhaul;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

import dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyDamageUtil;
import dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum;
import dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstCapability;
import dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstProvider;
import dorlevia.legendarysurvivaloverhaul.registry.MobEffectRegistry;

public class LegendarySurvivalOverhaulUtil {
    public static void applyTemperatureImmunity(Player player, int durationTicks) {
        if (player != null) {
            // Amplifier 0 is the first level of the effect. The three flags leave it non-ambient,
            // with particles and icon shown.
            player.m_7292_(new MobEffectInstance(MobEffectRegistry.TEMPERATURE_IMMUNITY.get(), durationTicks, 0, false, true, true));
        }
    }

    public static void keepThirstFull(Player player) {
        if(player == null) return;

        player.getCapability(ThirstProvider.THIRST_CAPABILITY).ifPresent(given -> {
            ThirstCapability thirstCap = (ThirstCapability) given;
            // The capability is written and marked dirty only when hydration is below the maximum,
            // so a full player causes no change.
            if (thirstCap.getHydrationLevel() < ThirstCapability.MAX_HYDRATION) {
                thirstCap.setHydrationLevel(ThirstCapability.MAX_HYDRATION);
                thirstCap.setDirty();
            }
        });
    }

    public static void healMostDamagedLimb(Player player, float healingValue) {
        if(player != null) {

            // CHEST is the default, so if no part's ratio is below 1, CHEST receives the healing.
            BodyPartEnum mostDamagedBodyPart = BodyPartEnum.CHEST;
            float minHealthRatio = 1f;
            for (BodyPartEnum bodyPartEnum : BodyPartEnum.values()) {
                float healthRatio = BodyDamageUtil.getHealthRatio(player, bodyPartEnum);
                // Strict less-than keeps the earliest part in enum order on a tie: with two parts
                // at 0.5, the one declared first is healed.
                if (healthRatio < minHealthRatio) {
                    minHealthRatio = healthRatio;
                    mostDamagedBodyPart = bodyPartEnum;
                }
            }
            BodyDamageUtil.healBodyPart(player, mostDamagedBodyPart, healingValue);
        }
    }

    public static boolean isALimbDamaged(Player player) {

        if(player != null) {
            for (BodyPartEnum bodyPartEnum : BodyPartEnum.values()) {
                // Any part below a full ratio returns true at once. A null player, or every part
                // at 1, returns false.
                if (BodyDamageUtil.getHealthRatio(player, bodyPartEnum) < 1f) {
                    return true;
                }
            }
        }
        return false;
    }
}
