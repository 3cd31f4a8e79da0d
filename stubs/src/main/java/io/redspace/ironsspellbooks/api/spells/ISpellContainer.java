/* Stand-in for the io.redspace.ironsspellbooks.api.spells.ISpellContainer class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Spell slots kept in a stack's tag under ISB_Spells: one spell id and level per slot. */
public interface ISpellContainer {
    String SPELL_TAG = "ISB_Spells";

    SpellData getSpellAtIndex(int index);

    static boolean isSpellContainer(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128441_(SPELL_TAG);
    }

    static ISpellContainer get(ItemStack stack) {
        CompoundTag spells = stack.m_41784_().m_128469_(SPELL_TAG);
        return index -> {
            CompoundTag slot = spells.m_128469_(String.valueOf(index));
            AbstractSpell spell = SpellRegistry.getSpell(slot.m_128461_("id"));
            return spell == null ? SpellData.EMPTY : new SpellData(spell, slot.m_128451_("level"));
        };
    }

    /** Writes a one-slot container holding spell at level into the stack. */
    static ISpellContainer createScrollContainer(AbstractSpell spell, int level, ItemStack stack) {
        CompoundTag slot = new CompoundTag();
        slot.m_128359_("id", spell.getSpellId());
        slot.m_128405_("level", level);
        CompoundTag spells = new CompoundTag();
        spells.m_128365_("0", slot);
        stack.m_41784_().m_128365_(SPELL_TAG, spells);
        return get(stack);
    }
}
