/*
 * Declares the mod's sound events in a Forge deferred register and offers one hook that attaches
 * that register to an event bus. Each static field asks one of two private helpers to queue an
 * entry. The helpers build a location in the "legendary_additions" namespace from the given name
 * string, so "propeller" yields legendary_additions:propeller. Nothing is created when the class
 * loads. The queued suppliers run only when Forge fires its registry event, and that happens only
 * after register has been called with the mod's event bus.
 */
package dorlevia.legendary_additions.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    /**
     * This must stay the first field. Static initializers run top to bottom, and every field below
     * calls a helper that reads this register, so declaring it later would leave it null when
     * those calls run. The namespace given here is the same one the helpers put into each
     * location.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "legendary_additions");

    /**
     * The holder resolves to its sound only once the registry event has run. Calling get on it
     * earlier throws, so read it at play time rather than during class loading.
     */
    public static final RegistryObject<SoundEvent> IRON_ON_COAL = registerSoundEvent("iron_on_coal");

    public static final RegistryObject<SoundEvent> AMETHYST_WHALE_HURT = registerSoundEvent("amethyst_whale_hurt");
    public static final RegistryObject<SoundEvent> AMETHYST_WHALE_IDLE = registerSoundEvent("amethyst_whale_idle");

    public static final RegistryObject<SoundEvent> MUD_TRAP_POWERED = registerSoundEvent("mud_trap_powered");
    public static final RegistryObject<SoundEvent> DEATH_SCROLL = registerSoundEvent("death_scroll");

    public static final RegistryObject<SoundEvent> OBELISK_POP = registerSoundEvent("obelisk_pop");
    public static final RegistryObject<SoundEvent> TABLET_TAKEN = registerSoundEvent("tablet_taken");
    public static final RegistryObject<SoundEvent> OBELISK = registerSoundEvent("obelisk");
    public static final RegistryObject<SoundEvent> RUNE_GLOW = registerSoundEvent("rune_glow");
    public static final RegistryObject<SoundEvent> XP_BOOK = registerSoundEvent("xp_book");

    public static final RegistryObject<SoundEvent> AIRSHIP_AMBIENCE = registerSoundEvent("airship_ambience");
    public static final RegistryObject<SoundEvent> BALLOON_PARACHUTE = registerSoundEvent("balloon_parachute");
    public static final RegistryObject<SoundEvent> ANVIL_HIT = registerSoundEvent("anvil_hit");
    /**
     * The second argument is the range value passed to the second helper. The int literal widens
     * to float, so 20 becomes 20.0f. Only this field, GEAR, BELL_OF_SORROW and BELL_COLLAPSE go
     * through that helper.
     */
    public static final RegistryObject<SoundEvent> PROPELLER = registerFixedRangeSoundEvent("propeller", 20);
    public static final RegistryObject<SoundEvent> GEAR = registerFixedRangeSoundEvent("gear", 16);

    public static final RegistryObject<SoundEvent> PARACHUTE_WIND = registerSoundEvent("parachute_wind");
    public static final RegistryObject<SoundEvent> PARACHUTE_LAND = registerSoundEvent("parachute_land");

    public static final RegistryObject<SoundEvent> DANDELION_LAUNCH = registerSoundEvent("dandelion_launch");

    public static final RegistryObject<SoundEvent> DESK_BELL = registerSoundEvent("desk_bell");

    public static final RegistryObject<SoundEvent> CAPTAIN_GREET = registerSoundEvent("captain_greet");
    public static final RegistryObject<SoundEvent> CAPTAIN_LAUGH = registerSoundEvent("captain_laugh");
    public static final RegistryObject<SoundEvent> CAPTAIN_REACT = registerSoundEvent("captain_react");

    public static final RegistryObject<SoundEvent> VETERAN_GREET = registerSoundEvent("veteran_greet");
    public static final RegistryObject<SoundEvent> VETERAN_LAUGH = registerSoundEvent("veteran_laugh");
    public static final RegistryObject<SoundEvent> VETERAN_REACT = registerSoundEvent("veteran_react");
    public static final RegistryObject<SoundEvent> VETERAN_REALIZE = registerSoundEvent("veteran_realize");
    public static final RegistryObject<SoundEvent> VETERAN_THINK = registerSoundEvent("veteran_think");

    public static final RegistryObject<SoundEvent> BUILDER_IDLE2 = registerSoundEvent("builder_idle2");
    public static final RegistryObject<SoundEvent> BUILDER_WAVE = registerSoundEvent("builder_wave");
    public static final RegistryObject<SoundEvent> FARMER4_IDLE2 = registerSoundEvent("farmer4_idle2");
    public static final RegistryObject<SoundEvent> FARMER4_WAVE = registerSoundEvent("farmer4_wave");
    public static final RegistryObject<SoundEvent> FISHERMAN2_IDLE2 = registerSoundEvent("fisherman2_idle2");
    public static final RegistryObject<SoundEvent> FISHERMAN2_WAVE = registerSoundEvent("fisherman2_wave");
    public static final RegistryObject<SoundEvent> RAGPICKER_IDLE2 = registerSoundEvent("ragpicker_idle2");
    public static final RegistryObject<SoundEvent> RAGPICKER_WAVE = registerSoundEvent("ragpicker_wave");
    public static final RegistryObject<SoundEvent> STONEMASON_IDLE2 = registerSoundEvent("stonemason_idle2");
    public static final RegistryObject<SoundEvent> STONEMASON_WAVE = registerSoundEvent("stonemason_wave");

    public static final RegistryObject<SoundEvent> AIRSHIP_LANDING_MUSIC = registerSoundEvent("airship_landing_music");
    public static final RegistryObject<SoundEvent> AIRSHIP_MUSIC = registerSoundEvent("airship_music");
    public static final RegistryObject<SoundEvent> AIRSHIP_INTRO_END_MUSIC = registerSoundEvent("airship_intro_end_music");

    public static final RegistryObject<SoundEvent> MUSHROOM_KINGDOM_MUSIC = registerSoundEvent("mushroom_kingdom_music");
    public static final RegistryObject<SoundEvent> MUSHROOM_KINGDOM_INTRO_END_MUSIC = registerSoundEvent("mushroom_kingdom_intro_end_music");

    public static final RegistryObject<SoundEvent> NOXBETHA_MUSIC = registerSoundEvent("noxbetha_music");

    public static final RegistryObject<SoundEvent> BELL_OF_SORROW = registerFixedRangeSoundEvent("bell_of_sorrow", 150);
    /**
     * This one goes through the plain helper, so unlike the two bell entries beside it, it carries
     * no range value.
     */
    public static final RegistryObject<SoundEvent> BELL_OF_SORROW_DISTANT = registerSoundEvent("bell_of_sorrow_distant");
    public static final RegistryObject<SoundEvent> BELL_COLLAPSE = registerFixedRangeSoundEvent("bell_collapse", 150);

    public static final RegistryObject<SoundEvent> BREEZE_IDLE_GROUND = registerSoundEvent("breeze_idle_ground");
    public static final RegistryObject<SoundEvent> BREEZE_IDLE_AIR = registerSoundEvent("breeze_idle_air");
    public static final RegistryObject<SoundEvent> BREEZE_WHIRL = registerSoundEvent("breeze_whirl");
    public static final RegistryObject<SoundEvent> BREEZE_INHALE = registerSoundEvent("breeze_inhale");
    public static final RegistryObject<SoundEvent> BREEZE_SHOOT = registerSoundEvent("breeze_shoot");
    public static final RegistryObject<SoundEvent> BREEZE_CHARGE = registerSoundEvent("breeze_charge");
    public static final RegistryObject<SoundEvent> BREEZE_JUMP = registerSoundEvent("breeze_jump");
    public static final RegistryObject<SoundEvent> BREEZE_LAND = registerSoundEvent("breeze_land");
    public static final RegistryObject<SoundEvent> BREEZE_SLIDE = registerSoundEvent("breeze_slide");
    public static final RegistryObject<SoundEvent> BREEZE_DEFLECT = registerSoundEvent("breeze_deflect");
    public static final RegistryObject<SoundEvent> BREEZE_HURT = registerSoundEvent("breeze_hurt");
    public static final RegistryObject<SoundEvent> BREEZE_DEATH = registerSoundEvent("breeze_death");

    public static final RegistryObject<SoundEvent> WIND_CHARGE_BURST = registerSoundEvent("wind_charge_burst");
    public static final RegistryObject<SoundEvent> WIND_CHARGE_THROW = registerSoundEvent("wind_charge_throw");

    /**
     * Queues a supplier under the given name. DeferredRegister throws if a name is already queued
     * on this register, so every string passed here must be unique.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The lambda captures name and runs later, inside the registry event. Its location is
        // therefore built then, once for each entry, and not when the class loads.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("legendary_additions", name)));
    }

    /**
     * Works like the helper above, except that the captured range is forwarded together with the
     * location.
     */
    private static RegistryObject<SoundEvent> registerFixedRangeSoundEvent(String name, float range) {
        // The range is captured as a value when the field initializer runs. For example, both bell
        // entries capture 150.0f.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262856_(new ResourceLocation("legendary_additions", name), range));
    }

    /**
     * Call this once during mod construction, passing the mod event bus, before that bus fires its
     * registry event. If it is called after the event has fired, the entries never reach the game
     * registry.
     */
    public static void register(IEventBus eventBus) {
        // Subscribes the register to the bus, so Forge runs each queued supplier when the sound
        // event registry is built.
        SOUND_EVENTS.register(eventBus);
    }

}
