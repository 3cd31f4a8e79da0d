/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.SwordItem (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

/**
 * A sword of a tier; combat does nothing in the stand-in. The tier gives it durability, so it
 * stacks to one (the durability itself is not counted here).
 */
public class SwordItem extends Item {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.m_41487_(1));
    }
}
