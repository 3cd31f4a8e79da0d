/*
 * Base for GeckoLib-animated NPCs that keep the name of the current animation in one synced string
 * and drive both playback and timed sounds from it. triggerAnim and sneak-right-clicks with the
 * main hand write that string. The animation controller reads it each frame and either loops the
 * named animation or holds its last frame. The tick method plays any AnimationSound entries that
 * match it. Animation names and hold flags come from the entity type's .animation.json resource,
 * which is parsed once per type into static caches shared by every instance. Particle keyframes
 * are passed to NpcParticleEffects only on the client distribution.
 */
package dorlevia.legendary_additions.entities;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.client.NpcParticleEffects;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base entity for animated GeckoLib NPCs whose current animation name is synced to clients.
 */
public abstract class AbstractGeoEntity extends PathfinderMob implements GeoEntity {

    /**
     * Plays a sound at a period/offset relative to an animation's animSoundTick counter.
     * Override {@link #getAnimationSounds()} to declare these on a per-entity basis.
     */
    public record AnimationSound(String animation, ResourceLocation sound,
                                 int periodTicks, int offsetTicks) {}

    /**
     * Single source of truth for which animation plays; because it is synced entity data, a change
     * made on one side reaches the controller on the other.
     */
    private static final EntityDataAccessor<String> CURRENT_ANIMATION =
            SynchedEntityData.m_135353_(AbstractGeoEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Keyed by entity type id, so every instance of a type shares one parsed list for the life of
     * the JVM; a fallback of {"idle"} is cached just as permanently.
     */
    private static final Map<ResourceLocation, String[]> ANIMATION_CACHE = new ConcurrentHashMap<>();
    /**
     * Per-type set of animations marked "hold_on_last_frame"; an empty set is cached on failure
     * and never retried.
     */
    private static final Map<ResourceLocation, Set<String>> HOLD_CACHE = new ConcurrentHashMap<>();
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts ticks since the synced animation last changed; it is reset whenever the name differs
     * from lastAnimation.
     */
    private int animSoundTick = 0;
    private String lastAnimation = "";

    protected AbstractGeoEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives the synced animation its starting value "idle", so reads before any trigger return
        // that name rather than nothing.
        this.f_19804_.m_135372_(CURRENT_ANIMATION, "idle");
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob builder and overrides two attributes with 20.0 and 0.0.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    protected void m_8099_() {}

    @Override
    public boolean m_8023_() { return true; }

    @Override
    public boolean m_6094_() { return false; }

    @Override
    public boolean m_6673_(@NotNull DamageSource source) {
        // Returns false only when the source carries the checked damage-type tag or passes the
        // second check; every other source yields true.
        return !source.m_269533_(DamageTypeTags.f_268738_) && !source.m_19390_();
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }


    @Override
    protected void m_7324_(@NotNull Entity entity) {}

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Sound timing runs only where the level's f_46443_ flag is false, the same guard the
        // interaction handler uses.
        if (m_9236_().f_46443_) return;

        List<AnimationSound> sounds = getAnimationSounds();
        // Subclasses that keep the default null, or return an empty list, skip all sound work.
        if (sounds == null || sounds.isEmpty()) return;

        String current = this.f_19804_.m_135370_(CURRENT_ANIMATION);
        // A changed animation restarts the count, so periods and offsets are measured from the
        // moment each animation began.
        if (!current.equals(lastAnimation)) {
            animSoundTick = 0;
            lastAnimation = current;
        }

        // Incremented before the checks, so the first tick after a change sees 1, not 0.
        animSoundTick++;

        for (AnimationSound entry : sounds) {
            if (!entry.animation().equals(current)) continue;
            // Example: period 20 with offset 5 fires at counts 5, 25, 45 and so on; offset 0 fires
            // at 20, 40. An offset not below the period never matches, and a period of zero throws
            // ArithmeticException.
            if (animSoundTick % entry.periodTicks() != entry.offsetTicks()) continue;
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(entry.sound());
            // Sound ids missing from the registry are skipped silently instead of failing the
            // tick.
            if (sound != null) {
                m_9236_().m_6269_(null, this, sound, SoundSource.NEUTRAL, 1f, 1f);
            }
        }
    }

    @Nullable
    protected List<AnimationSound> getAnimationSounds() { return null; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<AbstractGeoEntity> controller =
                new AnimationController<>(this, "controller", 8, state -> {
                    String name = this.f_19804_.m_135370_(CURRENT_ANIMATION);
                    // Animations flagged in the JSON play once and freeze on their final frame;
                    // all others repeat.
                    var animation = holdsLastFrame(name)
                            ? RawAnimation.begin().thenPlayAndHold(name)
                            : RawAnimation.begin().thenLoop(name);
                    return state.setAndContinue(animation);
                });
        // DistExecutor keeps the NpcParticleEffects call off the server, so keyframe particles are
        // handled only on the client.
        controller.setParticleKeyframeHandler(event -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> NpcParticleEffects.handle(event.getAnimatable(),
                        event.getKeyframeData().getEffect(),
                        event.getKeyframeData().getLocator(),
                        event.getKeyframeData().script())));
        controllers.add(controller);
    }

    public void triggerAnim(String controllerName, String animName) {
        // The controller name is ignored; writing the synced name is all that is needed, because
        // the controller picks up the change on its next frame.
        this.f_19804_.m_135381_(CURRENT_ANIMATION, animName);
    }

    protected String getCurrentAnimation() {
        return this.f_19804_.m_135370_(CURRENT_ANIMATION);
    }

    protected String[] getCyclableAnimations() {
        ResourceLocation id = EntityType.m_20613_(this.m_6095_());
        // The first call per entity type parses the JSON; later calls return the cached array, the
        // same instance shared by all callers.
        return ANIMATION_CACHE.computeIfAbsent(id, AbstractGeoEntity::loadAnimationNames);
    }

    protected boolean holdsLastFrame(String name) {
        ResourceLocation id = EntityType.m_20613_(this.m_6095_());
        // Parsed lazily per type, and consulted each time the controller builds an animation.
        return HOLD_CACHE.computeIfAbsent(id, AbstractGeoEntity::loadHoldAnimations).contains(name);
    }

    private static Set<String> loadHoldAnimations(ResourceLocation id) {
        // Resource path is built from the type id's two parts, for example
        // /assets/<namespace>/animations/entity/<path>.animation.json.
        String path = "/assets/" + id.m_135827_() + "/animations/entity/" + id.m_135815_() + ".animation.json";
        Set<String> holds = new HashSet<>();
        try (var in = AbstractGeoEntity.class.getResourceAsStream(path)) {
            // A missing file or a missing "animations" object gives an empty set, so every
            // animation loops.
            if (in == null) return holds;
            var root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            var animations = root.getAsJsonObject("animations");
            if (animations == null) return holds;
            for (String name : animations.keySet()) {
                var loop = animations.getAsJsonObject(name).get("loop");
                // Only a string "loop" value equal to "hold_on_last_frame" counts; boolean or
                // absent loop values are treated as looping.
                if (loop != null && loop.isJsonPrimitive() && loop.getAsJsonPrimitive().isString()
                        && loop.getAsString().equals("hold_on_last_frame")) {
                    holds.add(name);
                }
            }
        } catch (Exception ignored) {}
        // Parse errors are swallowed above, so whatever was collected before the failure is
        // returned and cached.
        return holds;
    }

    private static String[] loadAnimationNames(ResourceLocation id) {
        String path = "/assets/" + id.m_135827_() + "/animations/entity/" + id.m_135815_() + ".animation.json";
        try (var in = AbstractGeoEntity.class.getResourceAsStream(path)) {
            // Each failure path, whether the file is missing, there is no "animations" object, the
            // object is empty or an exception occurs, falls back to the single name "idle", so
            // cycling always has at least one entry.
            if (in == null)
                return new String[] {"idle"};
            var root = JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            var animations = root.getAsJsonObject("animations");
            if (animations == null)
                return new String[] {"idle"};
            // Order follows the JSON object's key order, which defines the cycling sequence.
            List<String> names = new ArrayList<>(animations.keySet());
            return names.isEmpty() ? new String[] {"idle"} : names.toArray(new String[0]);
        } catch (Exception ignored) {
            return new String[] {"idle"};
        }
    }

    // ------------------------------------------------------------------
    // Animation cycling — sneak-right-click to cycle through all animations
    // ------------------------------------------------------------------

    @Override
    @NotNull
    protected InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand hand) {
        if (!m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND && player.m_6144_()) {
            String[] animations = getCyclableAnimations();
            String current = this.f_19804_.m_135370_(CURRENT_ANIMATION);
            // If the current name is not in the list, the index stays 0, so the next animation
            // chosen is the second entry.
            int index = 0;
            for (int i = 0; i < animations.length; i++) {
                if (animations[i].equals(current)) { index = i; break; }
            }
            // Wraps around. For ["idle","walk","wave"], a current value of "wave" (index 2) gives
            // (2+1)%3 = 0, which is "idle"; with a single entry it always picks that entry again.
            String next = animations[(index + 1) % animations.length];
            this.triggerAnim("controller", next);
            // The true flag sends the chosen name to the player as the short overlay message
            // rather than a chat line.
            player.m_5661_(
                    Component.m_237113_("Animation: " + next), true);
            return InteractionResult.SUCCESS;
        }
        // Non-sneaking or off-hand clicks, and calls where the level flag is set, fall through to
        // the inherited interaction.
        return super.m_6071_(player, hand);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
