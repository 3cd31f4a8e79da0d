/* Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLEnvironment, written from Legendary Additions' callers. */
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The physical side this process runs as; the launcher sets DEDICATED_SERVER for a server alone. */
    public static Dist dist = Dist.CLIENT;
}
