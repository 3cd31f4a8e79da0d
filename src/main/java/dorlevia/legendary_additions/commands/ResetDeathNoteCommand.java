/*
 * Gives the calling player two deathnote subcommands backed by their death-position capability.
 * show prints a header and then one numbered chat line per DeathRecord. Each line has a clickable
 * coordinate component whose suggested command, when the stored pretty dimension name maps back to
 * a loaded dimension, is wrapped to run in that dimension. reset reinitialises the capability and
 * pushes its full NBT to the player's client. Both subcommands answer a non-player source with an
 * error and a 0 result.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.capabilities.death_position.DeathPositionCapability;
import dorlevia.legendary_additions.capabilities.death_position.DeathRecord;
import dorlevia.legendary_additions.network.packets.UpdateDeathPositionPacket;
import dorlevia.legendary_additions.util.CapabilityUtil;
import dorlevia.legendary_additions.util.DimensionNameUtil;

public class ResetDeathNoteCommand {

    /**
     * Formats each record's epoch-millisecond timestamp using the JVM's default time zone and
     * locale.
     */
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("deathnote")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("reset")
                                .executes(ResetDeathNoteCommand::executeReset))
                        .then(Commands.m_82127_("show")
                                .executes(ResetDeathNoteCommand::executeShow))
        );
    }

    private static int executeShow(CommandContext<CommandSourceStack> context) {
        ServerPlayer player;
        try {
            // Any exception from this lookup is treated as a non-player source and turned into an
            // error message, not thrown out of the command.
            player = context.getSource().m_81375_();
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("This command can only be used by a player."));
            return 0;
        }

        DeathPositionCapability cap = CapabilityUtil.getDeathPositionCapability(player);
        List<DeathRecord> records = cap.getDeathRecords();

        // An empty history still returns 1, unlike the non-player case.
        if (records.isEmpty()) {
            context.getSource().m_288197_(() -> Component.m_237113_("No deaths recorded."), false);
            return 1;
        }

        // The header reads the capability's own count, while the return value below uses the list
        // size.
        context.getSource().m_288197_(() -> Component.m_237113_("Deaths recorded: " + cap.getDeathCount()), false);

        for (DeathRecord entry : records) {
            // Example: record 3 at 10, 64, -5 prints as "#3  ", then the green clickable
            // coordinates, then the dimension name, cause and formatted date, separated by two
            // spaces.
            Component line = Component.m_237113_("#" + entry.number + "  ")
                    .m_7220_(coordinates(context.getSource().m_81377_(), entry))
                    .m_7220_(Component.m_237113_("  " + entry.dimension + "  " + entry.cause + "  "
                            + DATE_FORMAT.format(new Date(entry.timestamp))));
            context.getSource().m_288197_(() -> line, false);
        }

        // The command result equals the number of lines listed.
        return records.size();
    }

    /** A clickable [x, y, z] component that puts the teleport command into the chat box. */
    private static Component coordinates(MinecraftServer server, DeathRecord entry) {
        // The clickable text and the suggested teleport both use these block coordinates.
        int x = entry.pos.m_123341_(), y = entry.pos.m_123342_(), z = entry.pos.m_123343_();
        String teleport = "/tp @s " + x + " " + y + " " + z;

        ResourceKey<Level> dim = resolveDimension(server, entry.dimension);
        // If the dimension cannot be resolved, the plain teleport runs in whatever dimension the
        // clicking player is in. Otherwise the leading slash is stripped and the teleport is
        // embedded after run, for example "/execute in <key> run tp @s 10 64 -5".
        String command = dim == null
                ? teleport
                : "/execute in " + dim.m_135782_() + " run " + teleport.substring(1);

        return ComponentUtils.m_130748_(Component.m_237110_("chat.coordinates", x, y, z))
                .m_130938_(style -> style.m_131140_(ChatFormatting.GREEN)
                        .m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, command))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                Component.m_237115_("chat.coordinates.tooltip"))));
    }

    /** Maps the pretty name from {@link DimensionNameUtil} back to its dimension key, so the
     *  suggested command can route across dimensions. Null when it can't be traced back. */
    private static ResourceKey<Level> resolveDimension(MinecraftServer server, String pretty) {
        if (server == null || pretty == null) return null;
        // The first key whose pretty name matches wins, so two dimensions sharing a pretty name
        // always resolve to the earlier one in this iteration.
        for (ResourceKey<Level> key : server.m_129784_()) {
            if (DimensionNameUtil.pretty(key).equals(pretty)) return key;
        }
        return null;
    }

    private static int executeReset(CommandContext<CommandSourceStack> context) {
        ServerPlayer player;
        try {
            player = context.getSource().m_81375_();
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("This command can only be used by a player."));
            return 0;
        }

        DeathPositionCapability cap = CapabilityUtil.getDeathPositionCapability(player);
        // init must run before writeNBT below, because the packet carries the serialized snapshot
        // taken after the clear.
        cap.init();
        // Push the cleared capability in full so the client drops its stale count, history and
        // death position straight away.
        UpdateDeathPositionPacket.sendTo(
                PacketDistributor.PLAYER.with(() -> player),
                cap.writeNBT());

        context.getSource().m_288197_(() -> Component.m_237113_("Death note reset: count, history and stored death position cleared."), false);
        return 1;
    }
}
