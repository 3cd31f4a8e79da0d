/* Stand-in for Minecraft 1.20.1's net.minecraft.world.DifficultyInstance (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world;

/** The difficulty at a place: the level's difficulty (local scaling is not modelled here). */
public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }
}
