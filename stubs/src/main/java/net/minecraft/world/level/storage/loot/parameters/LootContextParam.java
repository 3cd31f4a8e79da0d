/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.parameters.LootContextParam (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.storage.loot.parameters;

/** A named parameter of a loot context, holding values of type T. */
public class LootContextParam<T> {
    private final String name;

    public LootContextParam(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
