/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The player's 36 main slots, then 4 armour slots and the off-hand slot. */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(java.util.Collections.nCopies(36, ItemStack.f_41583_));
    private final List<ItemStack> armor = new ArrayList<>(java.util.Collections.nCopies(4, ItemStack.f_41583_));
    private final List<ItemStack> offhand = new ArrayList<>(java.util.Collections.nCopies(1, ItemStack.f_41583_));
    public Inventory(Player player) {
    }

    public int m_6643_() {
        return 41;
    }

    public ItemStack m_8020_(int slot) {
        if (slot < 36) return f_35974_.get(slot);
        return slot < 40 ? armor.get(slot - 36) : offhand.get(slot - 40);
    }

    /** add: fills matching stacks first, then empty main slots; what is taken leaves the given stack. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
                ItemStack held = f_35974_.get(slot);
                if (pass == 0 && held.m_150930_(stack.m_41720_()) && !held.m_41782_() && !stack.m_41782_()) {
                    int moved = Math.max(0, Math.min(stack.m_41613_(), held.m_41720_().f_41370_ - held.m_41613_()));
                    held.m_41764_(held.m_41613_() + moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && held.m_41619_()) {
                    f_35974_.set(slot, stack.m_41777_());
                    stack.m_41764_(0);
                }
            }
        }
        return stack.m_41619_();
    }
}
