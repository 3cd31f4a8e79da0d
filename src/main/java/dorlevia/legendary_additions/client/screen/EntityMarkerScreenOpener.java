/*
 * Client-only helper that opens the entity marker editor for a block position, passing the entity
 * id, NBT, persistent flag and replacement block to it unchanged.
 */
package dorlevia.legendary_additions.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EntityMarkerScreenOpener {

    public static void open(BlockPos pos, String entityId, String entityNbt, boolean persistent, String replaceBlock) {
        Minecraft.m_91087_().m_91152_(new EntityMarkerScreen(pos, entityId, entityNbt, persistent, replaceBlock));
    }
}
