/*
 * Empty marker ability, registered under FREE_WAYSTONES in AbilityBridge.registerAll.
 */
package dorlevia.legendary_additions.integration.legendarynpc.abilities;

import com.krampus.legendarynpc.api.abilities.Ability;

public class FreeWaystonesAbility implements Ability { }
