/*
 * Supplies attribute sets for the mod's entity types on the mod event bus. Every type except
 * BREEZE gets the builder from AbstractGeoEntity.createAttributes, and BREEZE gets BreezeEntity's
 * own builder. An entity type from EntityTypeRegistry that is not listed here gets no attributes
 * from this handler, so each new type of this kind needs its own put line in this method.
 */
package dorlevia.legendary_additions.events;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.entities.AbstractGeoEntity;
import dorlevia.legendary_additions.entities.breeze.BreezeEntity;
import dorlevia.legendary_additions.registry.EntityTypeRegistry;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonModBusEvents {

    /**
     * Runs once per EntityAttributeCreationEvent. Each put pairs a type taken from its registry
     * supplier with the result of m_22265_ on a builder.
     */
    @SubscribeEvent
    public static void registerEntityAttributes(final EntityAttributeCreationEvent event) {
        // createAttributes is called again on every line instead of one result being reused across
        // types, so each put gets the result of its own call.
        event.put(EntityTypeRegistry.ADVENTURER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CAPTAIN.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.AUCTIONEER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.BANKER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.BLACKSMITH.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.COOK.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.HERBORIST.get(), AbstractGeoEntity.createAttributes().m_22265_());
        // All eight citizen variants, CROAKER_CITIZEN through CROAKER_CITIZEN8, take the shared
        // AbstractGeoEntity attributes, so nothing in this method tells them apart.
        event.put(EntityTypeRegistry.CROAKER_CITIZEN.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_CITIZEN2.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_CITIZEN3.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_CITIZEN4.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_CITIZEN5.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_CITIZEN6.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_CITIZEN7.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_CITIZEN8.get(), AbstractGeoEntity.createAttributes().m_22265_());
        // The named characters from here down to WINSLOW use the same shared builder as the
        // generic villager-style types above.
        event.put(EntityTypeRegistry.AMETHYST_WIZARD.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.GROOT.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.MARTHA.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.REBBECA.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.MIRABELLA.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.PERTWEE.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.WINSLOW.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_GUARD.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_THUGGER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_PHINEAS.get(), AbstractGeoEntity.createAttributes().m_22265_());
        // The four RIBBIT_KID types get exactly the attributes every other AbstractGeoEntity type
        // here gets; this method gives no size or strength difference.
        event.put(EntityTypeRegistry.RIBBIT_KID1.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.RIBBIT_KID2.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.RIBBIT_KID3.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.RIBBIT_KID4.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.RIBBIT_WAITER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_KING.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.MAXWELL_CROAKER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_BANKER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.CROAKER_BARTENDER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        // FARMER, FARMER2 and FARMER3 here, and FARMER4 further down, all use the shared builder.
        event.put(EntityTypeRegistry.FARMER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.FARMER2.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.FARMER3.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.FISHERMAN.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.HUNTER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.KING.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.KNIGHT.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.KNIGHT_COMMANDER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.LIBRARIAN.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.LUMBERJACK.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.MAGE.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.MECHANIC.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.MINER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.MINER3.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.REPAIRER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.SELLER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.WITCH.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.BUILDER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.FARMER4.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.FISHERMAN2.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.RAGPICKER.get(), AbstractGeoEntity.createAttributes().m_22265_());
        event.put(EntityTypeRegistry.STONEMASON.get(), AbstractGeoEntity.createAttributes().m_22265_());
        // The last of the 57 types that use the shared AbstractGeoEntity builder; a change to
        // createAttributes reaches all of them at once.
        event.put(EntityTypeRegistry.AMETHYST_WHALE.get(), AbstractGeoEntity.createAttributes().m_22265_());
        // BREEZE is the only type given a separate builder, taken from
        // BreezeEntity.createAttributes.
        event.put(EntityTypeRegistry.BREEZE.get(), BreezeEntity.createAttributes().m_22265_());
    }
}
