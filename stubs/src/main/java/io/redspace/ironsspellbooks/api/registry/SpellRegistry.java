/* Stand-in for the io.redspace.ironsspellbooks.api.registry.SpellRegistry class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.ArrayList;
import java.util.List;

/** The spells registered so far, in order; all of them count as enabled. */
public class SpellRegistry {
    private static final List<AbstractSpell> SPELLS = new ArrayList<>();

    public static void register(AbstractSpell spell) {
        SPELLS.add(spell);
    }

    public static List<AbstractSpell> getEnabledSpells() {
        return List.copyOf(SPELLS);
    }

    public static AbstractSpell getSpell(String id) {
        for (AbstractSpell spell : SPELLS) {
            if (spell.getSpellId().equals(id)) return spell;
        }
        return null;
    }
}
