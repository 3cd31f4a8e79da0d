/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemDisplayContext (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

/** Where an item is drawn. */
public enum ItemDisplayContext {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, GUI
}
