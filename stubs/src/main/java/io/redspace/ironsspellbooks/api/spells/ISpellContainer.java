/* Stand-in for the io.redspace.ironsspellbooks.api.spells.ISpellContainer class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.api.spells;

public class ISpellContainer {
}
