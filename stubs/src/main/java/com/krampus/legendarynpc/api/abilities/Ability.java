/* Stand-in for the com.krampus.legendarynpc.api.abilities.Ability class of another mod, written from Legendary Additions' callers. */
package com.krampus.legendarynpc.api.abilities;

/** A power a quest can grant. */
public interface Ability {
}
