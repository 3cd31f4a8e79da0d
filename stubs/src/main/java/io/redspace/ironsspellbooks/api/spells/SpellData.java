/* Stand-in for the io.redspace.ironsspellbooks.api.spells.SpellData class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.api.spells;

/** A spell at a level; EMPTY is the no-spell sentinel. */
public class SpellData {
    public static final SpellData EMPTY = new SpellData(null, 0);

    private final AbstractSpell spell;
    private final int level;

    public SpellData(AbstractSpell spell, int level) {
        this.spell = spell;
        this.level = level;
    }

    public AbstractSpell getSpell() { return spell; }

    public int getLevel() { return level; }
}
