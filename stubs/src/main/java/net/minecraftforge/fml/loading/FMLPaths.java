/* Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLPaths, written from Legendary Additions' callers. */
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

/** The game directory is the working directory; config/ lies inside it. */
public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Paths.get(System.getProperty("user.dir")).resolve(relative).toAbsolutePath();
    }
}
