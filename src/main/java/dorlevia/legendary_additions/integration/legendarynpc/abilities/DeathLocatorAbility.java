/*
 * Empty marker ability, registered under DEATH_LOCATOR in AbilityBridge.registerAll.
 */
package dorlevia.legendary_additions.integration.legendarynpc.abilities;

import com.krampus.legendarynpc.api.abilities.Ability;

public class DeathLocatorAbility implements Ability { }
