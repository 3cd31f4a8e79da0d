/* Stand-in for the io.redspace.ironsspellbooks.item.Scroll class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.item;

import net.minecraft.world.item.Item;

public class Scroll extends Item {
    public Scroll() {
        super(new Item.Properties());
    }
}
