/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.arguments.EntityArgument (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Player targets: a player name, {@code @s}, {@code @p}, {@code @r}, {@code @a} or {@code @e} (players only here).
 * Selector arguments in brackets are not supported by the stand-in. The selector text is what gets parsed; it is
 * resolved against the source when read.
 */
public class EntityArgument implements ArgumentType<String> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    /** player */
    public static EntityArgument m_91466_() {
        return new EntityArgument(true);
    }

    /** players */
    public static EntityArgument m_91470_() {
        return new EntityArgument(false);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String selector = reader.readWord();
        if (selector.startsWith("@")) {
            if (selector.length() != 2 || "sprae".indexOf(selector.charAt(1)) < 0) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown or unsupported selector type '" + selector + "'");
            }
            // Minecraft also rejects @e for these player-only arguments, since it may select
            // non-players, while this stub accepts @e and reads it as every online player.
            if (single && (selector.equals("@a") || selector.equals("@e"))) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
            }
        } else if (selector.isEmpty() || selector.length() > 16) {
            // Minecraft first tries the text as a UUID and resets the cursor before this error,
            // while this stub accepts no UUID, so a 36-character UUID fails here.
            throw new CommandSyntaxException("Invalid name or UUID");
        }
        return selector;
    }

    /** getPlayer */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return m_91477_(context, name).iterator().next();
    }

    /** getPlayers: never empty. */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.m_81377_().m_6846_().m_11314_();
        String selector = context.getArgument(name, String.class);
        List<ServerPlayer> found = new ArrayList<>();
        switch (selector) {
            case "@s" -> {
                if (source.m_81373_() instanceof ServerPlayer self) found.add(self);
            }
            case "@a", "@e" -> found.addAll(online);
            case "@r" -> {
                if (!online.isEmpty()) found.add(online.get(source.m_81372_().f_46441_.m_188503_(online.size())));
            }
            case "@p" -> {
                Vec3 at = source.m_81371_();
                online.stream().filter(p -> p.m_9236_() == source.m_81372_())
                        .min((a, b) -> Double.compare(a.m_20275_(at.f_82479_, at.f_82480_, at.f_82481_), b.m_20275_(at.f_82479_, at.f_82480_, at.f_82481_))).ifPresent(found::add);
            }
            default -> {
                ServerPlayer player = source.m_81377_().m_6846_().m_11255_(selector);
                if (player != null) found.add(player);
            }
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
