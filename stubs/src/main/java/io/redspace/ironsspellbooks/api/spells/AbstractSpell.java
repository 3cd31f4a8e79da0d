/* Stand-in for the io.redspace.ironsspellbooks.api.spells.AbstractSpell class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.api.spells;

public class AbstractSpell {
}
