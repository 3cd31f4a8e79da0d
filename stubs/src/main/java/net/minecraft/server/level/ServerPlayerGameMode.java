/* Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayerGameMode (SRG member names), with Forge's hooks, written from Legendary Additions' callers. */
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

/** The player's block actions on the server, firing Forge's events where the game does. */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * destroyBlock: Forge's BreakEvent first; uncancelled, the block goes as the player broke it and,
     * unless the player is creative, drops what its getDrops gives for the held tool.
     */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)))
            return false;
        boolean removed = state.m_60734_().onDestroyedByPlayer(state, level, pos, player, !player.m_7500_(), level.m_6425_(pos));
        if (removed && !player.m_7500_() && level instanceof ServerLevel serverLevel)
            for (ItemStack drop : state.m_60734_().m_49635_(state, new LootParams.Builder(serverLevel).m_287286_(LootContextParams.f_81463_, player.m_21205_())))
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, drop));
        return removed;
    }

    /**
     * useItemOn: Forge's RightClickBlock; uncancelled, the block is used, then the item on it. Forge
     * posts an EntityPlaceEvent for each block the item's use places; a cancelled one takes the
     * placement and the used item back.
     */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_());
        if (MinecraftForge.EVENT_BUS.post(event))
            return event.getCancellationResult();
        BlockState state = level.m_8055_(hit.m_82425_());
        InteractionResult used = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
        if (used != InteractionResult.PASS || stack.m_41619_())
            return used;
        int count = stack.m_41613_();
        Map<BlockPos, BlockState> replaced = new LinkedHashMap<>();
        level.capturedBlockSnapshots = replaced;
        InteractionResult result;
        try {
            result = stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
        } finally {
            level.capturedBlockSnapshots = null;
        }
        for (BlockPos pos : replaced.keySet()) {
            BlockState placed = level.m_8055_(pos);
            if (!placed.m_60795_() && MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, placed, player))) {
                replaced.forEach((at, old) -> level.m_7731_(at, old, 11));
                stack.m_41764_(count);
                return InteractionResult.FAIL;
            }
        }
        return result;
    }
}
