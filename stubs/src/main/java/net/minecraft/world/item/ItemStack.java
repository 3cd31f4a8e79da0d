/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** An item, a count and an optional tag; a custom name lives in tag display.Name as JSON text. */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    /** getItem: null for an empty stack. */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** shrink */
    public void m_41774_(int n) {
        m_41764_(count - n);
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** hasTag */
    public boolean m_41782_() {
        return !m_41619_() && tag != null;
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** save: the item's id, the count and the tag, into the given compound. */
    public CompoundTag m_41739_(CompoundTag out) {
        net.minecraft.resources.ResourceLocation id = item == null ? null : net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** getDescriptionId */
    public String m_41778_() {
        return item.m_5671_(this);
    }

    /** hasCustomHoverName */
    public boolean m_41788_() {
        return tag != null && tag.m_128469_("display").m_128425_("Name", 8);
    }

    /** getHoverName: the custom name, else the item's name. */
    public Component m_41786_() {
        if (m_41788_()) {
            try {
                return Component.Serializer.m_130701_(tag.m_128469_("display").m_128461_("Name"));
            } catch (RuntimeException e) {
                tag.m_128469_("display").m_128473_("Name");
            }
        }
        return item.m_7626_(this);
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        if (!tag.m_128441_("display")) tag.m_128365_("display", display);
        if (name != null) display.m_128359_("Name", Component.Serializer.m_130703_(name));
        else display.m_128473_("Name");
        return this;
    }

    /** resetHoverName: the name removed, then empty display and tag removed. */
    public void m_41787_() {
        if (tag == null) return;
        CompoundTag display = tag.m_128469_("display");
        display.m_128473_("Name");
        if (tag.m_128441_("display") && display.m_128431_().isEmpty()) tag.m_128473_("display");
        if (tag.m_128431_().isEmpty()) tag = null;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + item;
    }
}
