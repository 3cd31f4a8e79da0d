/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public class Item implements net.minecraft.world.level.ItemLike {
    /** maxStackSize (made public and writable by the mod's access transformer) */
    public int f_41370_;

    public Item(Properties properties) {
        f_41370_ = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() { return this; }

    /** getDescriptionId(stack): "item.<namespace>.<path>" of the registered id. */
    public String m_5671_(ItemStack stack) {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getName(stack) */
    public net.minecraft.network.chat.Component m_7626_(ItemStack stack) {
        return net.minecraft.network.chat.Component.m_237115_(m_5671_(stack));
    }

    /** use: nothing happens by default. */
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn */
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, net.minecraft.world.level.Level level, java.util.List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
    }

    /** Forge: client-side item extensions (custom renderer). */
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
    }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }
    }
}
