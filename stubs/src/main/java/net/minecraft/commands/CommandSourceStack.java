/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/** Who runs a command, where, facing which way and with which permission level; immutable. */
public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                              String textName, Component displayName, MinecraftServer server, Entity entity) {
        this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    private CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                               String textName, Component displayName, MinecraftServer server, Entity entity, boolean silent) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    /** withEntity */
    public CommandSourceStack m_81329_(Entity entity) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    /** withPosition */
    public CommandSourceStack m_81348_(Vec3 position) {
        return new CommandSourceStack(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    /** withRotation */
    public CommandSourceStack m_81346_(Vec2 rotation) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    /** withPermission */
    public CommandSourceStack m_81325_(int permissionLevel) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    /** withSuppressedOutput */
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true);
    }

    /** withLevel */
    public CommandSourceStack m_81327_(ServerLevel level) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** getPosition */
    public Vec3 m_81371_() {
        return worldPosition;
    }

    /** getRotation */
    public Vec2 m_81376_() {
        return rotation;
    }

    /** getLevel */
    public ServerLevel m_81372_() {
        return level;
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** getEntity */
    public Entity m_81373_() {
        return entity;
    }

    /** getPlayer */
    public ServerPlayer m_230896_() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** sendSuccess; when broadcast, other operators and the console see "[name: message]". */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // Minecraft sends feedback only when the source's acceptsSuccess allows it and informs
        // admins only when its shouldInformAdmins allows it. It also checks the
        // sendCommandFeedback and logAdminCommands game rules and sends a gray italic translated
        // admin line naming the display name. This stub checks only silence and builds plain text
        // from textName.
        if (silent) return;
        Component text = message.get();
        source.m_213846_(text);
        if (!broadcastToAdmins) return;
        Component notice = Component.m_237113_("[" + textName + ": " + text.getString() + "]");
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Minecraft skips the player that is the command source itself, while this stub skips
            // the source's entity.
            if (player != entity && server.m_6846_().m_11303_(player.m_36316_())) player.m_213846_(notice);
        }
        if (source != server) server.m_213846_(notice);
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        // Minecraft also checks the source's acceptsFailure and colors the message red, while this
        // stub sends it unchanged whenever not silent.
        if (!silent) source.m_213846_(message);
    }
}
