/*
 * Drives client-to-server block edit messages through an in-process client and checks which edits
 * the server applies. Each test gets a fresh InProcessClient on a temporary world folder and
 * disconnects it afterwards, and the mod registries are filled once before all tests. A test
 * places blocks or block entities directly in the server level, sends a message, and then reads
 * the block entity. That works because the client's execute hook runs the handler before the send
 * returns.
 */
package dorlevia.legendary_additions.network.packets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.StructureBlockEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.blockentities.EntityMarkerBlockEntity;
import dorlevia.legendary_additions.blockentities.NoteBlockEntity;
import dorlevia.legendary_additions.blocks.NoteBlock;
import dorlevia.legendary_additions.client.screen.LootTableScreenOpener;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.registry.BlockRegistry;

/** Block edits sent by the client, and the checks the server holds them to. */
class BlockEditMessagesTest {
    // The player stands at the level's spawn, 0 64 0.
    private static final BlockPos NEAR = new BlockPos(2, 64, 0);
    /**
     * Twenty blocks east of spawn. A save here is expected to be dropped while NEAR, two blocks
     * away, is applied, so the server's reach limit must fall between these two distances.
     */
    private static final BlockPos FAR = new BlockPos(20, 64, 0);

    /**
     * Rebuilt before every test, so no player abilities, blocks or menus carry over from one test
     * to the next.
     */
    private InProcessClient client;

    @BeforeAll
    static void registries() {
        // Must run before any test places a mod block, since note() and the marker test fetch
        // those blocks from the registry.
        InProcessClient.registerModContent();
    }

    @BeforeEach
    void join(@TempDir Path world) {
        client = new InProcessClient(world);
    }

    @AfterEach
    void leave() {
        client.leave();
        // The opener keeps pending state in a static field, so without this a screen requested in
        // one test would make hasPending true in the next.
        LootTableScreenOpener.clear();
    }

    private void creative() {
        // Sets the ability flag that the creative-only checks read. It stays set for the rest of
        // the test, so every later send in that test comes from a creative player.
        client.player.m_150110_().f_35937_ = true;
    }

    private NoteBlockEntity note(BlockPos pos, boolean locked) {
        // The lock is carried by the block's CREATIVE property. The block entity created with the
        // block is then read back from the level so the test can inspect its note.
        client.level.m_7731_(pos, BlockRegistry.NOTE.get().m_49966_().m_61124_(NoteBlock.CREATIVE, locked), 3);
        return (NoteBlockEntity) client.level.m_7702_(pos);
    }

    @Test
    void noteIsSavedOnlyWithinReach() {
        NoteBlockEntity near = note(NEAR, false);
        NoteBlockEntity far = note(FAR, false);

        SaveNoteMessage.sendToServer(NEAR, "hello");
        SaveNoteMessage.sendToServer(FAR, "hello");

        // Only the NEAR message is applied. The far note keeps its empty default text.
        assertEquals("hello", near.getNote());
        assertEquals("", far.getNote());
    }

    @Test
    void lockedNoteIsSavedOnlyByCreativePlayers() {
        NoteBlockEntity locked = note(NEAR, true);

        // A survival player's save to a locked note is ignored.
        SaveNoteMessage.sendToServer(NEAR, "graffiti");
        assertEquals("", locked.getNote());

        creative();
        SaveNoteMessage.sendToServer(NEAR, "rules");
        assertEquals("rules", locked.getNote());
    }

    @Test
    void noteLinkRunsOnlyACommandTheNoteHolds() {
        // The note links only /wave. The loop then registers both wave and op as real commands, so
        // a refusal can't come from an unknown command.
        note(NEAR, false).setNote("See the [harbour](/wave)");
        List<String> ran = new ArrayList<>();
        for (String name : List.of("wave", "op")) {
            // Each command appends its own name to ran and returns 1, so ran lists exactly the
            // commands that ran, in the order they ran.
            client.server.m_129892_().m_82094_().register(Commands.m_82127_(name).executes(context -> {
                ran.add(name);
                return 1;
            }));
        }

        // op exists but the note does not link it, so this request must not run it. Only the /wave
        // request below is expected to reach ran.
        NoteCommandMessage.sendToServer(NEAR, "/op");
        NoteCommandMessage.sendToServer(NEAR, "/wave");

        assertEquals(List.of("wave"), ran);
    }

    @Test
    void entityMarkerIsSetOnlyByCreativePlayers() {
        client.level.m_7731_(NEAR, BlockRegistry.ENTITY_MARKER.get().m_49966_(), 3);
        EntityMarkerBlockEntity marker = (EntityMarkerBlockEntity) client.level.m_7702_(NEAR);
        // The same message object is sent twice, once as a survival player and once as a creative
        // player. Its fields are what the creative send is expected to store: the entity id,
        // persistent false, and replace block stone.
        SaveEntityMarkerMessage message = new SaveEntityMarkerMessage(NEAR, "minecraft:zombie", "{}", false, "stone");

        NetworkHandler.INSTANCE.sendToServer(message);
        // From a survival player the marker keeps its empty entity id.
        assertEquals("", marker.getEntityId());

        creative();
        NetworkHandler.INSTANCE.sendToServer(message);
        assertEquals("minecraft:zombie", marker.getEntityId());
        assertFalse(marker.isPersistent());
        assertEquals("stone", marker.getReplaceBlock());
    }

    /** A chest-like container with three slots. */
    private static final class Crate extends RandomizableContainerBlockEntity {
        /**
         * Wrapped in an ArrayList so slots can be replaced: the list from nCopies alone is
         * fixed-size, and set on it would throw UnsupportedOperationException.
         */
        final List<ItemStack> items = new ArrayList<>(Collections.nCopies(3, ItemStack.f_41583_));

        Crate(BlockPos pos) {
            super(null, pos, Blocks.f_50016_.m_49966_());
        }

        @Override
        protected List<ItemStack> m_7086_() {
            // Returns the live list, so when the server empties a slot the change shows up in
            // items.
            return items;
        }
    }

    @Test
    void lootTableIsShownToCreativePlayersAndSetWithItemsCleared() {
        Crate crate = new Crate(NEAR);
        crate.items.set(0, new ItemStack(Items.f_42616_, 2));
        client.level.m_151523_(crate);

        NetworkHandler.INSTANCE.sendToServer(new RequestLootTableMessage(NEAR));
        // A survival player's request leaves no screen pending.
        assertFalse(LootTableScreenOpener.hasPending());

        creative();
        NetworkHandler.INSTANCE.sendToServer(new RequestLootTableMessage(NEAR));
        assertTrue(LootTableScreenOpener.hasPending());

        // The table name is padded with spaces. The stored LootTable tag is expected without them,
        // and slot 0's two items are expected to be gone.
        NetworkHandler.INSTANCE.sendToServer(new SaveLootTableMessage(NEAR, " minecraft:chests/simple_dungeon ", true));
        assertTrue(crate.items.get(0).m_41619_());
        assertEquals("minecraft:chests/simple_dungeon", crate.m_187482_().m_128461_("LootTable"));
    }

    private StructureBlockEntity structure(int offsetX, int sizeX) {
        // The box tag sets only the x offset and x size, with y and z sizes of 1, so the box is
        // one block thick along x from NEAR.
        StructureBlockEntity structure = new StructureBlockEntity(NEAR, Blocks.f_50616_.m_49966_());
        CompoundTag box = new CompoundTag();
        box.m_128405_("posX", offsetX);
        box.m_128405_("sizeX", sizeX);
        box.m_128405_("sizeY", 1);
        box.m_128405_("sizeZ", 1);
        structure.m_142466_(box);
        // The block is placed before the entity is added, so the level holds a matching block
        // under the block entity.
        client.level.m_7731_(NEAR, Blocks.f_50616_.m_49966_(), 3);
        client.level.m_151523_(structure);
        return structure;
    }

    @Test
    void structureAirSwapNeedsACreativeOperator() {
        structure(1, 2);
        // Two blocks east of NEAR. This lies inside both boxes the tests build: offset 1 with size
        // 2, and offset 0 with size 3.
        BlockPos inside = NEAR.m_7918_(2, 0, 0);

        creative();
        NetworkHandler.INSTANCE.sendToServer(new StructureSwapAirPacket(NEAR, true));
        assertEquals(Blocks.f_50016_, client.level.m_8055_(inside).m_60734_());

        // After this call on the server's player list with the player's profile, the same packet
        // does change the block inside the box. The swap therefore needs this step as well as
        // creative.
        client.server.m_6846_().m_5749_(client.player.m_36316_());
        NetworkHandler.INSTANCE.sendToServer(new StructureSwapAirPacket(NEAR, true));
        assertEquals(Blocks.f_50454_, client.level.m_8055_(inside).m_60734_());
    }

    @Test
    void structureClearSparesTheStructureBlock() {
        structure(0, 3);
        BlockPos inside = NEAR.m_7918_(2, 0, 0);
        // A second block of the structure block's kind is put inside the box. The clear removes it
        // but spares the one at NEAR, so the exemption covers the block that owns the box, not
        // every block of its kind.
        client.level.m_7731_(inside, Blocks.f_50616_.m_49966_(), 3);
        creative();
        client.server.m_6846_().m_5749_(client.player.m_36316_());

        NetworkHandler.INSTANCE.sendToServer(new StructureClearPacket(NEAR));

        assertTrue(client.level.m_8055_(inside).m_60795_());
        assertEquals(Blocks.f_50616_, client.level.m_8055_(NEAR).m_60734_());
    }

    @Test
    void lootTableIsOutOfReachFarAway() {
        // Creative is set first, so distance is the only thing that can keep the screen from
        // opening.
        creative();
        client.level.m_151523_(new Crate(FAR));

        NetworkHandler.INSTANCE.sendToServer(new RequestLootTableMessage(FAR));
        assertFalse(LootTableScreenOpener.hasPending());
    }
}
