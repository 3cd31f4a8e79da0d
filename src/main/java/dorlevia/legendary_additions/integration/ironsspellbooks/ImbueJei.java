package dorlevia.legendary_additions.integration.ironsspellbooks;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.item.Scroll;
import io.redspace.ironsspellbooks.jei.ArcaneAnvilJeiRecipe;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Builds the JEI view of the imbuement recipe from the collected imbueable items
 * and every enabled spell level.
 */
public final class ImbueJei {

    private record SpellLevel(AbstractSpell spell, int level) {}

    /**
     * Empty until collapse runs, so isActive is false and build shows nothing.
     */
    private static List<Item> swords = List.of();
    private static Set<Item> swordSet = Set.of();

    private ImbueJei() {
    }

    /**
     * False when no imbueable item has been collected
     **/
    public static boolean isActive() {
        return !swords.isEmpty();
    }

    /**
     * Stores the imbueable items sorted by registry name and returns the single item that represents them all
     */
    public static Item collapse(Set<Item> imbueable) {
        // Sorting by registry name gives a stable order, which the index-based pairing in build
        // relies on.
        swords = imbueable.stream()
                .sorted(Comparator.comparing(item -> BuiltInRegistries.f_257033_.m_7981_(item).toString()))
                .toList();
        // Precondition: imbueable must not be empty unless it holds the fixed representative;
        // otherwise get(0) has no element.
        swordSet = Set.copyOf(swords);
        // a fixed representative when it is part of the set, otherwise the first by registry name
        return swordSet.contains(Items.f_42383_) ? Items.f_42383_ : swords.get(0);
    }

    /**
     * Three parallel lists jei matches by index, input, second input, and the output it is given next to them
     */
    public static ArcaneAnvilJeiRecipe.Tuple<List<ItemStack>, List<ItemStack>, List<ItemStack>> build(IFocusGroup focuses) {
        List<ItemStack> left = new ArrayList<>();
        List<ItemStack> right = new ArrayList<>();
        List<ItemStack> out = new ArrayList<>();

        List<SpellLevel> spells = spellLevels();

        // What the player focused on, a sword beats a scroll when both are focused
        Item focusedSword = null;
        SpellLevel focusedScroll = null;
        // A focused sword ends the scan; of several scrolls only the first valid one is kept.
        for (IFocus<?> focus : focuses.getAllFocuses()) {
            if (!(focus.getTypedValue().getIngredient() instanceof ItemStack stack)) continue;
            if (swordSet.contains(stack.m_41720_())) {
                focusedSword = stack.m_41720_();
                break;
            }
            // only a scroll with a valid spell in its first slot counts
            if (focusedScroll == null && stack.m_41720_() instanceof Scroll && ISpellContainer.isSpellContainer(stack)) {
                SpellData data = ISpellContainer.get(stack).getSpellAtIndex(0);
                // Rejects the empty sentinel and level 0, so a blank scroll is treated as no
                // focus.
                if (data != null && data != SpellData.EMPTY && data.getLevel() > 0) {
                    focusedScroll = new SpellLevel(data.getSpell(), data.getLevel());
                }
            }
        }

        // With nothing to pair, right and out stay empty.
        if (swords.isEmpty() || spells.isEmpty()) {
            // nothing to pair, only the imbueable items are shown
            for (Item sword : swords) left.add(new ItemStack(sword));
        } else if (focusedSword != null) {
            // One left entry against many right and out entries.
            left.add(new ItemStack(focusedSword));
            for (SpellLevel entry : spells) {
                right.add(scroll(entry));
                out.add(imbued(focusedSword, entry));
            }
        } else if (focusedScroll != null) {

            // One right entry, with left and out growing together, one per imbueable item.
            right.add(scroll(focusedScroll));
            for (Item sword : swords) {
                left.add(new ItemStack(sword));
                out.add(imbued(sword, focusedScroll));
            }
        } else {
            // Without a focus, both lists are cycled up to the longer one. For example, 3 swords
            // and 5 spell levels give 5 rows, with the swords at indices 0,1,2,0,1.
            int count = Math.max(swords.size(), spells.size());
            for (int i = 0; i < count; i++) {
                Item sword = swords.get(i % swords.size());
                SpellLevel entry = spells.get(i % spells.size());
                left.add(new ItemStack(sword));
                right.add(scroll(entry));
                out.add(imbued(sword, entry));
            }
        }

        return new ArcaneAnvilJeiRecipe.Tuple<>(left, right, out);
    }

    /**
     * Every enabled spell at every level from its minimum to its maximum
     */
    private static List<SpellLevel> spellLevels() {
        List<SpellLevel> result = new ArrayList<>();
        for (AbstractSpell spell : SpellRegistry.getEnabledSpells()) {
            // Both bounds are inclusive; a spell whose minimum exceeds its maximum adds nothing.
            for (int level = spell.getMinLevel(); level <= spell.getMaxLevel(); level++) {

                result.add(new SpellLevel(spell, level));
            }
        }
        return result;
    }

    private static ItemStack scroll(SpellLevel entry) {
        ItemStack stack = new ItemStack(ItemRegistry.SCROLL.get());
        ISpellContainer.createScrollContainer(entry.spell(), entry.level(), stack);
        return stack;
    }

    private static ItemStack imbued(Item sword, SpellLevel entry) {
        ItemStack stack = new ItemStack(sword);
        // The spell is written onto the sword stack the same way as onto a scroll.
        ISpellContainer.createScrollContainer(entry.spell(), entry.level(), stack);
        return stack;
    }
}
