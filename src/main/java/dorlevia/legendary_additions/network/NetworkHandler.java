/*
 * Creates the mod's one SimpleChannel and binds each message class to a numeric index, its
 * encoder, decoder and handler, and the one direction it may travel. register hands out indices by
 * post-incrementing a counter, so the 30 messages get 0 to 29: the 11 client-to-server messages
 * take 0 to 10 and the 19 server-to-client ones 11 to 29. Senders elsewhere use INSTANCE, which
 * works only once register has bound the message class.
 */
package dorlevia.legendary_additions.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.network.packets.AirshipLandingHoldPacket;
import dorlevia.legendary_additions.network.packets.CinematicLockPacket;
import dorlevia.legendary_additions.network.packets.CinematicVisibilityPacket;
import dorlevia.legendary_additions.network.packets.CloseParachutePacket;
import dorlevia.legendary_additions.network.packets.DandelionStatePacket;
import dorlevia.legendary_additions.network.packets.DistantBellPacket;
import dorlevia.legendary_additions.network.packets.IntroCurtainPacket;
import dorlevia.legendary_additions.network.packets.NoteCommandMessage;
import dorlevia.legendary_additions.network.packets.OpenEntityMarkerScreenMessage;
import dorlevia.legendary_additions.network.packets.OpenLootTableScreenMessage;
import dorlevia.legendary_additions.network.packets.OpenNoteScreenMessage;
import dorlevia.legendary_additions.network.packets.ParachuteJumpPacket;
import dorlevia.legendary_additions.network.packets.ParachuteStatePacket;
import dorlevia.legendary_additions.network.packets.PlayIntroVideoPacket;
import dorlevia.legendary_additions.network.packets.PlayMusicPacket;
import dorlevia.legendary_additions.network.packets.PlayerLocatorPacket;
import dorlevia.legendary_additions.network.packets.PregenStatePacket;
import dorlevia.legendary_additions.network.packets.RequestLootTableMessage;
import dorlevia.legendary_additions.network.packets.ResetTradeInfoPacket;
import dorlevia.legendary_additions.network.packets.ResetTradesMessage;
import dorlevia.legendary_additions.network.packets.SaveEntityMarkerMessage;
import dorlevia.legendary_additions.network.packets.SaveLootTableMessage;
import dorlevia.legendary_additions.network.packets.SaveNoteMessage;
import dorlevia.legendary_additions.network.packets.ScreenFadePacket;
import dorlevia.legendary_additions.network.packets.ShakePacket;
import dorlevia.legendary_additions.network.packets.StructureClearPacket;
import dorlevia.legendary_additions.network.packets.StructureSwapAirPacket;
import dorlevia.legendary_additions.network.packets.UpdateDeathPositionPacket;
import dorlevia.legendary_additions.network.packets.WaystonePearlsPacket;
import dorlevia.legendary_additions.network.packets.WhaleOrbitPacket;

/**
 * The mod's one network channel. Client and server must agree on the protocol version, and on the
 * order below: a message's index is its place in it.
 */
public class NetworkHandler {
    /**
     * Sent to the peer and compared with equals on each side; if the two sides hold different
     * values they refuse each other's channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The arguments are the channel id, the version this side reports, and the tests for versions
     * accepted from clients and from servers; all three use the same string, so only an exact
     * match is accepted.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(LegendaryAdditions.MOD_ID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /** Called once from common setup. */
    public static void register() {
        // Binding a direction limits which way a message is accepted; the packet handlers also
        // check the direction themselves.
        Optional<NetworkDirection> toServer = Optional.of(NetworkDirection.PLAY_TO_SERVER);
        Optional<NetworkDirection> toClient = Optional.of(NetworkDirection.PLAY_TO_CLIENT);
        // Post-increment: the first registerMessage gets 0, and each call moves the counter up by
        // one.
        int id = 0;

        // Client to server
        INSTANCE.registerMessage(id++, SaveEntityMarkerMessage.class, SaveEntityMarkerMessage::encode, SaveEntityMarkerMessage::decode, SaveEntityMarkerMessage::handle, toServer);
        // Indices follow registration order: SaveEntityMarkerMessage above is 0, this is 1,
        // RequestLootTableMessage 2 and SaveNoteMessage 3.
        INSTANCE.registerMessage(id++, SaveLootTableMessage.class, SaveLootTableMessage::encode, SaveLootTableMessage::decode, SaveLootTableMessage::handle, toServer);
        INSTANCE.registerMessage(id++, RequestLootTableMessage.class, RequestLootTableMessage::encode, RequestLootTableMessage::decode, RequestLootTableMessage::handle, toServer);
        INSTANCE.registerMessage(id++, SaveNoteMessage.class, SaveNoteMessage::encode, SaveNoteMessage::decode, SaveNoteMessage::handle, toServer);
        // Index 4; its handler runs a note's link command only after checking reach and that the
        // note holds that exact command.
        INSTANCE.registerMessage(id++, NoteCommandMessage.class, NoteCommandMessage::encode, NoteCommandMessage::decode, NoteCommandMessage::handle, toServer);
        INSTANCE.registerMessage(id++, StructureClearPacket.class, StructureClearPacket::encode, StructureClearPacket::decode, StructureClearPacket::handle, toServer);
        INSTANCE.registerMessage(id++, StructureSwapAirPacket.class, StructureSwapAirPacket::encode, StructureSwapAirPacket::decode, StructureSwapAirPacket::handle, toServer);
        // Index 7; locks or releases the sending player for the intro video.
        INSTANCE.registerMessage(id++, CinematicLockPacket.class, CinematicLockPacket::encode, CinematicLockPacket::decode, CinematicLockPacket::handle, toServer);
        // Index 8; carries no data, and the server folds the sender's parachute if one is
        // deployed.
        INSTANCE.registerMessage(id++, CloseParachutePacket.class, CloseParachutePacket::encode, CloseParachutePacket::decode, CloseParachutePacket::handle, toServer);
        INSTANCE.registerMessage(id++, ParachuteJumpPacket.class, ParachuteJumpPacket::encode, ParachuteJumpPacket::decode, ParachuteJumpPacket::handle, toServer);
        // Index 10, the last client-to-server message. Inserting a message anywhere shifts the
        // index of every later one, so both sides must run the same registration order; the
        // version string does not change by itself when that happens.
        INSTANCE.registerMessage(id++, ResetTradesMessage.class, ResetTradesMessage::encode, ResetTradesMessage::decode, ResetTradesMessage::handle, toServer);

        // Server to client
        INSTANCE.registerMessage(id++, ScreenFadePacket.class, ScreenFadePacket::encode, ScreenFadePacket::decode, ScreenFadePacket::handle, toClient);
        // ScreenFadePacket above took index 11, the first server-to-client message; this one is
        // 12.
        INSTANCE.registerMessage(id++, WaystonePearlsPacket.class, WaystonePearlsPacket::encode, WaystonePearlsPacket::decode, WaystonePearlsPacket::handle, toClient);
        INSTANCE.registerMessage(id++, WhaleOrbitPacket.class, WhaleOrbitPacket::encode, WhaleOrbitPacket::decode, WhaleOrbitPacket::handle, toClient);
        // Index 14; tells the client to start or end the landing hold.
        INSTANCE.registerMessage(id++, AirshipLandingHoldPacket.class, AirshipLandingHoldPacket::encode, AirshipLandingHoldPacket::decode, AirshipLandingHoldPacket::handle, toClient);
        // Index 15; one player's hidden flag during a cinematic.
        INSTANCE.registerMessage(id++, CinematicVisibilityPacket.class, CinematicVisibilityPacket::encode, CinematicVisibilityPacket::decode, CinematicVisibilityPacket::handle, toClient);
        // Index 16; one player's dandelion state.
        INSTANCE.registerMessage(id++, DandelionStatePacket.class, DandelionStatePacket::encode, DandelionStatePacket::decode, DandelionStatePacket::handle, toClient);
        // Index 17; carries no data, and the client works out the bell's loudness.
        INSTANCE.registerMessage(id++, DistantBellPacket.class, DistantBellPacket::encode, DistantBellPacket::decode, DistantBellPacket::handle, toClient);
        // Index 18; carries no data and puts up the black curtain.
        INSTANCE.registerMessage(id++, IntroCurtainPacket.class, IntroCurtainPacket::encode, IntroCurtainPacket::decode, IntroCurtainPacket::handle, toClient);
        INSTANCE.registerMessage(id++, PlayIntroVideoPacket.class, PlayIntroVideoPacket::encode, PlayIntroVideoPacket::decode, PlayIntroVideoPacket::handle, toClient);
        INSTANCE.registerMessage(id++, OpenNoteScreenMessage.class, OpenNoteScreenMessage::encode, OpenNoteScreenMessage::decode, OpenNoteScreenMessage::handle, toClient);
        INSTANCE.registerMessage(id++, OpenLootTableScreenMessage.class, OpenLootTableScreenMessage::encode, OpenLootTableScreenMessage::decode, OpenLootTableScreenMessage::handle, toClient);
        INSTANCE.registerMessage(id++, OpenEntityMarkerScreenMessage.class, OpenEntityMarkerScreenMessage::encode, OpenEntityMarkerScreenMessage::decode, OpenEntityMarkerScreenMessage::handle, toClient);
        INSTANCE.registerMessage(id++, ParachuteStatePacket.class, ParachuteStatePacket::encode, ParachuteStatePacket::decode, ParachuteStatePacket::handle, toClient);
        INSTANCE.registerMessage(id++, PlayMusicPacket.class, PlayMusicPacket::encode, PlayMusicPacket::decode, PlayMusicPacket::handle, toClient);
        INSTANCE.registerMessage(id++, PlayerLocatorPacket.class, PlayerLocatorPacket::encode, PlayerLocatorPacket::decode, PlayerLocatorPacket::handle, toClient);
        INSTANCE.registerMessage(id++, PregenStatePacket.class, PregenStatePacket::encode, PregenStatePacket::decode, PregenStatePacket::handle, toClient);
        INSTANCE.registerMessage(id++, ResetTradeInfoPacket.class, ResetTradeInfoPacket::encode, ResetTradeInfoPacket::decode, ResetTradeInfoPacket::handle, toClient);
        INSTANCE.registerMessage(id++, ShakePacket.class, ShakePacket::encode, ShakePacket::decode, ShakePacket::handle, toClient);
        // Index 29, the last message registered; DeathPositionEvents sends it with the player's
        // whole death record set.
        INSTANCE.registerMessage(id++, UpdateDeathPositionPacket.class, UpdateDeathPositionPacket::encode, UpdateDeathPositionPacket::decode, UpdateDeathPositionPacket::handle, toClient);
    }
}
