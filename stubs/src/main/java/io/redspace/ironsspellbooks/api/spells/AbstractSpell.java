/* Stand-in for the io.redspace.ironsspellbooks.api.spells.AbstractSpell class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

/** A spell with an id and a level range; a spell made is a spell registered. */
public abstract class AbstractSpell {
    protected AbstractSpell() {
        SpellRegistry.register(this);
    }

    public abstract String getSpellId();

    public abstract int getMinLevel();

    public abstract int getMaxLevel();
}
