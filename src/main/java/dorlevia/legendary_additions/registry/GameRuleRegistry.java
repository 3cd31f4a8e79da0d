package dorlevia.legendary_additions.registry;

import net.minecraft.world.level.GameRules;

public class GameRuleRegistry {
    /**
     * While false, players cannot open the fence gates on the airship. Defaults to false.
     */
    public static GameRules.Key<GameRules.BooleanValue> FENCES_AIRSHIP_OPEN;

    /**
     * Game rules are not a Forge registry: they are added to the vanilla list directly, once,
     * while the mod is constructed.
     */
    public static void register() {
        FENCES_AIRSHIP_OPEN = GameRules.m_46189_("fencesAirshipOpen", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(false));
    }
}
