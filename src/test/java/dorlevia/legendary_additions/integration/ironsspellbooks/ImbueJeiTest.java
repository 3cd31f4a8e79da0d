/*
 * Tests ImbueJei against two test swords, the Iron's Spells item registry and one anonymous spell.
 * collapse picks one item from a set: Items.f_42383_ when it is present, else the first by
 * registry name. build lays out a JEI page of three parallel lists, the left items, a middle
 * column and result stacks whose first spell slot carries a level. Registration and the spell are
 * set up once for the whole class.
 */
package dorlevia.legendary_additions.integration.ironsspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.jei.ArcaneAnvilJeiRecipe;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import mezz.jei.api.recipe.IFocus;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ImbueJeiTest {
    private static Item swordA;
    private static Item swordB;

    /** Two swords and Iron's scroll registered; one spell with levels 1 to 3. */
    @BeforeAll
    static void register() {
        // Iron's ItemRegistry.ITEMS is put on the same bus, so the single RegisterEvent below
        // registers its items together with the two swords.
        EventBus modBus = new EventBus();
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "imbue_test");
        RegistryObject<Item> a = items.register("a_sword", () -> new Item(new Item.Properties()));
        RegistryObject<Item> b = items.register("b_sword", () -> new Item(new Item.Properties()));
        items.register(modBus);
        ItemRegistry.ITEMS.register(modBus);
        modBus.post(new RegisterEvent((ForgeRegistry<?>) ForgeRegistries.ITEMS));
        // RegistryObject.get() is called only after the RegisterEvent has been posted, which is
        // when the swords exist.
        swordA = a.get();
        swordB = b.get();
        // No reference to this spell is kept, because it is built only so that its id and the
        // levels 1 to 3 exist when the page is built.
        new AbstractSpell() {
            @Override public String getSpellId() { return "irons_spellbooks:test_bolt"; }
            @Override public int getMinLevel() { return 1; }
            @Override public int getMaxLevel() { return 3; }
        };
    }

    /**
     * Reads the level of the spell at index 0 in the stack's spell container, so it expects the
     * stack to carry at least one spell, as the result stacks do.
     */
    private static int spellLevel(ItemStack stack) {
        return ISpellContainer.get(stack).getSpellAtIndex(0).getLevel();
    }

    private static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void collapseKeepsTheIronSwordElseTheFirstByName() {
        // Order in the set does not matter: with Items.f_42383_ among the three it wins, and
        // without it a_sword beats b_sword by name.
        assertEquals(Items.f_42383_, ImbueJei.collapse(Set.of(swordB, Items.f_42383_, swordA)));
        assertEquals(swordA, ImbueJei.collapse(Set.of(swordB, swordA)));
    }

    @Test
    void pageCyclesSwordsAgainstSpellLevelsOrFollowsTheFocus() {
        ImbueJei.collapse(Set.of(swordB, swordA));

        // no focus: 2 swords and 3 levels give 3 rows, the swords repeating
        ArcaneAnvilJeiRecipe.Tuple<List<ItemStack>, List<ItemStack>, List<ItemStack>> page = ImbueJei.build(List::of);
        assertEquals(List.of(swordA, swordB, swordA), items(page.a()));
        assertEquals(3, page.b().size());
        assertEquals(List.of(1, 2, 3), page.c().stream().map(ImbueJeiTest::spellLevel).toList());

        // a focused sword is paired with every level
        IFocus<ItemStack> focus = () -> () -> new ItemStack(swordB);
        page = ImbueJei.build(() -> List.of(focus));
        assertEquals(List.of(swordB), items(page.a()));
        assertEquals(List.of(swordB, swordB, swordB), items(page.c()));
    }
}
