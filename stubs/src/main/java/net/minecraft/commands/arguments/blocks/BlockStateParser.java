/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.arguments.blocks.BlockStateParser (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands.arguments.blocks;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** Reads a block state written as {@code id[name=value,...]{nbt}}. */
public class BlockStateParser {
    /** parseForBlock; throws IllegalArgumentException for an unknown block, property or value. */
    public static BlockResult m_245437_(HolderLookup<Block> blocks, String text, boolean allowNbt) {
        // Minecraft reports each of these errors as a CommandSyntaxException, while this stub
        // throws IllegalArgumentException instead.
        String rest = text.trim();
        CompoundTag nbt = null;
        int brace = rest.indexOf('{');
        if (brace >= 0) {
            if (!allowNbt)
                throw new IllegalArgumentException("Block NBT not allowed: " + text);
            nbt = TagParser.m_129359_(rest.substring(brace));
            rest = rest.substring(0, brace);
        }
        String props = "";
        int bracket = rest.indexOf('[');
        if (bracket >= 0) {
            if (!rest.endsWith("]"))
                throw new IllegalArgumentException("Unclosed properties: " + text);
            props = rest.substring(bracket + 1, rest.length() - 1);
            rest = rest.substring(0, bracket);
        }
        ResourceLocation id = new ResourceLocation(rest);
        Block block = blocks.find(id).orElseThrow(() -> new IllegalArgumentException("Unknown block type '" + id + "'"));
        BlockState state = block.m_49966_();
        Map<Property<?>, Comparable<?>> properties = new LinkedHashMap<>();
        for (String pair : props.isEmpty() ? new String[0] : props.split(",")) {
            // Minecraft rejects a property that is named twice, while here a later value silently
            // replaces the earlier one.
            String[] kv = pair.split("=", 2);
            Property<?> property = block.m_49965_().m_61081_(kv[0].trim());
            if (property == null || kv.length < 2)
                throw new IllegalArgumentException("Unknown property '" + kv[0].trim() + "' on " + id);
            BlockState next = NbtUtils.with(state, property, kv[1].trim());
            if (next == state && !property.m_6215_(kv[1].trim()).isPresent())
                throw new IllegalArgumentException("Invalid value '" + kv[1].trim() + "' for " + property + " on " + id);
            state = next;
            properties.put(property, state.m_61143_(property));
        }
        return new BlockResult(state, properties, nbt);
    }

    /** blockState f_234748_, properties f_234749_, nbt f_234750_ */
    public record BlockResult(BlockState f_234748_, Map<Property<?>, Comparable<?>> f_234749_, @Nullable CompoundTag f_234750_) {
    }
}
