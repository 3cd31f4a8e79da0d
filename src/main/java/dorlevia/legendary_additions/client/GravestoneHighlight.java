package dorlevia.legendary_additions.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

/**
 * Draws a floating icon above nearby gravestone blocks that belong to the local player.
 *
 * Scanning is cheap: once per second we walk the loaded chunks in a small radius, find block
 * entities that match the gravestone id, and keep the matching positions in a cache. The actual
 * rendering only iterates the cache every frame. Ownership is taken from
 * {@code Death.PlayerUuid} in the gravestone's block-entity data.
 *
 * <p>Both block matching and the owner read are string-based (registry id, NBT tag path). If
 * Gravestone Mod is absent the cache stays empty and the renderer becomes a no-op.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class GravestoneHighlight {

    private static final ResourceLocation GRAVESTONE = new ResourceLocation("gravestone", "gravestone");
    private static final ResourceLocation ICON = new ResourceLocation("legendary_additions",
            "textures/gui/grave_icon.png");

    private static final double RANGE = 12.0;
    private static final float ICON_SIZE = 0.5f;
    private static final double ICON_OFFSET = 0.45; // above the block's top surface

    private static final int SCAN_INTERVAL = 20;
    /**
     * Filled by the tick handler and only read by the render handler.
     */
    private static final List<BlockPos> NEARBY = new ArrayList<>();
    private static int ticks = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Rescans every 20 ticks. The counter advances even while no world is loaded.
        if (++ticks < SCAN_INTERVAL) return;
        ticks = 0;

        // Cleared before the early returns, so leaving the world or missing the mod leaves the
        // list empty.
        NEARBY.clear();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (!ModList.get().isLoaded("gravestone")) return;

        Vec3 playerPos = mc.f_91074_.m_20182_();
        UUID me = mc.f_91074_.m_20148_();
        // Floored block coordinate shifted right by 4 gives the chunk coordinate, and the shift
        // also rounds negatives down. At x = 100.3 with RANGE 12, chunks 5..7 are scanned.
        int minX = (Mth.m_14107_(playerPos.f_82479_ - RANGE)) >> 4;
        int maxX = (Mth.m_14107_(playerPos.f_82479_ + RANGE)) >> 4;
        int minZ = (Mth.m_14107_(playerPos.f_82481_ - RANGE)) >> 4;
        int maxZ = (Mth.m_14107_(playerPos.f_82481_ + RANGE)) >> 4;

        for (int cx = minX; cx <= maxX; cx++) {
            for (int cz = minZ; cz <= maxZ; cz++) {
                // Only chunks already loaded are visited. A null result is skipped rather than
                // loaded.
                LevelChunk chunk = mc.f_91073_.m_7726_().m_62227_(cx, cz, false);
                if (chunk == null) continue;
                for (BlockEntity be : chunk.m_62954_().values()) {
                    if (!isGravestone(be.m_58900_())) continue;
                    BlockPos pos = be.m_58899_();
                    // Distance check before the NBT read.
                    if (Vec3.m_82512_(pos).m_82557_(playerPos) > RANGE * RANGE) continue;
                    CompoundTag death = be.m_187482_().m_128469_("Death");
                    // Entries without PlayerUuid are skipped.
                    if (!death.m_128403_("PlayerUuid")) continue;
                    if (!me.equals(death.m_128342_("PlayerUuid"))) continue;
                    NEARBY.add(pos.m_7949_());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        // An empty cache skips all buffer setup.
        if (NEARBY.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        Vec3 cam = event.getCamera().m_90583_();
        PoseStack ps = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        RenderType type = RenderType.m_110500_(ICON);
        VertexConsumer vc = buffers.m_6299_(type);

        for (BlockPos pos : NEARBY) {
            BlockState state = mc.f_91073_.m_8055_(pos);
            if (!isGravestone(state)) continue; // re-check: block may have been moved/broken since scan
            VoxelShape shape = state.m_60808_(mc.f_91073_, pos);
            // An empty shape falls back to a full block height of 1.0.
            double topY = shape.m_83281_() ? 1.0 : shape.m_83297_(Direction.Axis.Y);

            ps.m_85836_();
            // Coordinates are made relative to the camera, centred on the block in X and Z.
            ps.m_85837_(pos.m_123341_() + 0.5 - cam.f_82479_, pos.m_123342_() + topY + ICON_OFFSET - cam.f_82480_,
                    pos.m_123343_() + 0.5 - cam.f_82481_);
            // Billboard: face the camera. The scale flips X and Y.
            ps.m_252781_(event.getCamera().m_253121_());
            // The ±0.5 quad scaled by 0.5 gives an icon half a block wide.
            ps.m_85841_(-ICON_SIZE, -ICON_SIZE, ICON_SIZE);

            Matrix4f pose = ps.m_85850_().m_252922_();
            // Front quad. The second quad repeats its corners in reverse winding so culling leaves
            // one face visible from either side.
            vertex(vc, pose, -0.5f, -0.5f, 0, 0);
            vertex(vc, pose,  -0.5f,  0.5f, 0, 1);
            vertex(vc, pose,   0.5f,  0.5f, 1, 1);
            vertex(vc, pose,   0.5f, -0.5f, 1, 0);
            // Emit the back face too so the icon is visible from both sides.
            vertex(vc, pose,   0.5f, -0.5f, 1, 0);
            vertex(vc, pose,   0.5f,  0.5f, 1, 1);
            vertex(vc, pose,  -0.5f,  0.5f, 0, 1);
            vertex(vc, pose,  -0.5f, -0.5f, 0, 0);
            // Must pair with the push at the start of each iteration, or the pose stack leaks per
            // gravestone.
            ps.m_85849_();
        }
        // Ends the batch for this render type so the icons draw at this stage.
        buffers.m_109912_(type);
    }

    private static void vertex(VertexConsumer vc, Matrix4f pose, float x, float y, float u, float v) {
        vc.m_252986_(pose, x, y, 0)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_85969_(15728880) // full brightness
                .m_5752_();
    }

    private static boolean isGravestone(BlockState state) {
        // Matches by registry id only, so any block registered as gravestone:gravestone counts.
        return GRAVESTONE.equals(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
    }
}
