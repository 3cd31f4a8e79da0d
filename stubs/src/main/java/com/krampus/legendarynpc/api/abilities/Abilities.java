/* Stand-in for the com.krampus.legendarynpc.api.abilities.Abilities class of another mod, written from Legendary Additions' callers. */
package com.krampus.legendarynpc.api.abilities;

public class Abilities {
}
