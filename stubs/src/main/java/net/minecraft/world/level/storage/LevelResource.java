/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.LevelResource (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.storage;

/** A path inside the world folder. */
public class LevelResource {
    /** ROOT */
    public static final LevelResource f_78182_ = new LevelResource(".");
    /** GENERATED_DIR */
    public static final LevelResource f_78179_ = new LevelResource("generated");

    private final String id;

    private LevelResource(String id) {
        this.id = id;
    }

    /** getId */
    public String m_78187_() {
        return id;
    }
}
