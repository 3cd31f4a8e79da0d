/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Explosion (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

public class Explosion {
    /** getSeenPercent: no ray is traced here; every entity is fully exposed. */
    public static float m_46064_(net.minecraft.world.phys.Vec3 center, net.minecraft.world.entity.Entity entity) {
    return 1.0F;
    }

    private final List<BlockPos> toBlow = new ArrayList<>();

    /** The blocks this explosion destroys. */
    public List<BlockPos> m_46081_() { return toBlow; }
}
