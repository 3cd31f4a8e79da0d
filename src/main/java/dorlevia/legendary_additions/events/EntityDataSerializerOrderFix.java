package dorlevia.legendary_additions.events;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.util.CrudeIncrementalIntIdentityHashBiMap;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

import dorlevia.legendary_additions.LegendaryAdditions;

/**
 * Moves the entity data serializers of a few mods to the end of the shared serializer registry
 * (EntityDataSerializers), in a fixed order, so their ids no longer depend on the order in which
 * mods registered them. Other serializers keep their relative order.
 *
 * <p>The serializers are resolved by class name, so a missing optional mod is skipped.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityDataSerializerOrderFix {

    /**
     * label is used only in the log summary. A null field pins every public static serializer of
     * className.
     */
    private record Pin(String label, String className, String field) {}

    // Serializers to pin, in this order. A pin whose class or field is not on the classpath
    // (the mod is not installed) is skipped.
    private static final Pin[] PINNED = {
            // Dungeons Now Loading: every public static serializer of the class
            new Pin("DNL_STATES", "dev.hexnowloading.dungeonnowloading.entity.util.EntityStates", null),
            // Mystic's Biomes
            new Pin("RED_PANDA_STATE", "com.mysticsbiomes.common.entity.RedPanda", "RED_PANDA_STATE"),
            new Pin("SEA_OTTER_STATE", "com.mysticsbiomes.common.entity.SeaOtter", "SEA_OTTER_STATE"),
            // Ribbits
            new Pin("RIBBIT_DATA_SERIALIZER", "com.yungnickyoung.minecraft.ribbits.module.EntityDataSerializerModule", "RIBBIT_DATA_SERIALIZER"),
            // Terraform boat data
            new Pin("TERRAFORM_BOAT", "de.cristelknight.doapi.forge.terraform.boat.impl.TerraformBoatTrackedData", "HANDLER"),
    };

    @SubscribeEvent
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        // Deferred until loading is complete, so every mod has registered its serializers before
        // ids are reassigned.
        event.enqueueWork(EntityDataSerializerOrderFix::pin);
    }

    private static void pin() {
        CrudeIncrementalIntIdentityHashBiMap<EntityDataSerializer<?>> ids = serializers();
        if (ids == null) {
            LegendaryAdditions.LOGGER.warn("Entity data serializer order fix skipped: serializer map not found");
            return;
        }

        // The pinned group, in the order PINNED lists its mods, each group sorted by the current
        // id so the result is stable. Labels and sizes are kept for the summary log below.
        List<EntityDataSerializer<?>> pinned = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();

        for (Pin pin : PINNED) {
            List<EntityDataSerializer<?>> group = resolve(pin, ids);
            group.removeIf(pinned::contains); // a shared serializer is placed once, by its first pin
            if (group.isEmpty())
                continue;
            pinned.addAll(group);
            labels.add(pin.label());
            sizes.add(group.size());
        }

        if (pinned.isEmpty())
            return; // none of the pinned mods are installed, so there is nothing to move

        // Collect the unpinned serializers in id order, then clear the map and register them again
        // followed by the pinned group, so the pinned serializers take the last, contiguous ids.
        List<EntityDataSerializer<?>> unpinned = new ArrayList<>();
        // Ids are taken to run 0 to total-1 with no gaps. The layout check below confirms this
        // before anything is changed.
        int total = ids.m_13562_();
        for (int id = 0; id < total; id++) {
            EntityDataSerializer<?> serializer = ids.m_7942_(id);
            if (serializer != null && !pinned.contains(serializer))
                unpinned.add(serializer);
        }
        // An empty id below total, or a pinned serializer outside that range, makes the counts
        // disagree. The map is then left alone, since clearing it would lose serializers.
        if (unpinned.size() + pinned.size() != total) {
            LegendaryAdditions.LOGGER.warn("Entity data serializer order fix skipped: unexpected serializer map layout");
            return;
        }

        // Example: with 40 unpinned and 3 pinned serializers, the pinned ones get ids 40, 41 and
        // 42.
        int firstPinnedId = unpinned.size();
        unpinned.addAll(pinned);
        // From here every serializer must be added again, or it has no id at all.
        ids.m_13554_();
        for (EntityDataSerializer<?> serializer : unpinned)
            ids.m_13569_(serializer); // assigns sequential ids in registration order

        // The pinned group starts right after the unpinned serializers; log one id range per label.
        StringBuilder summary = new StringBuilder();
        // Walks the groups in the order they were appended, so each label gets its own id range,
        // e.g. DNL_STATES=40-41, RED_PANDA_STATE=42.
        int cursor = firstPinnedId;
        for (int i = 0; i < labels.size(); i++) {
            if (i > 0)
                summary.append(", ");
            int size = sizes.get(i);
            summary.append(labels.get(i)).append('=').append(cursor);
            if (size > 1)
                summary.append('-').append(cursor + size - 1);
            cursor += size;
        }
        LegendaryAdditions.LOGGER.info("Entity data serializer order pinned ({} total): {}", total, summary);
    }

    /**
     * The registered serializers a pin covers, in id order. A named field pins that one serializer;
     * a null field pins every public static serializer held in the class.
     */
    private static List<EntityDataSerializer<?>> resolve(Pin pin, CrudeIncrementalIntIdentityHashBiMap<EntityDataSerializer<?>> ids) {
        List<EntityDataSerializer<?>> found = new ArrayList<>();
        try {
            Class<?> holder = Class.forName(pin.className());
            if (pin.field() != null) {
                Object value = holder.getField(pin.field()).get(null);
                // Only a serializer already in the map is pinned. An unregistered one would make
                // the total disagree and skip the whole fix.
                if (value instanceof EntityDataSerializer<?> serializer && ids.m_7447_(serializer) >= 0)
                    found.add(serializer);
                return found;
            }
            for (Field field : holder.getFields()) {
                // getFields lists public fields, inherited ones included. Non-static fields are
                // filtered out because get(null) would throw on them. A serializer held by two
                // fields is kept once.
                if ((field.getModifiers() & Modifier.STATIC) != 0 && field.get(null) instanceof EntityDataSerializer<?> serializer
                        && ids.m_7447_(serializer) >= 0 && !found.contains(serializer))
                    found.add(serializer);
            }
            // Sorting by current id keeps the group's internal order the same after the move.
            found.sort(Comparator.comparingInt(ids::m_7447_));
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // optional mod absent or renamed
        }
        return found;
    }

    private static CrudeIncrementalIntIdentityHashBiMap<EntityDataSerializer<?>> serializers() {
        // Takes the first static field of exactly this map type, so the lookup does not depend on
        // the field's name.
        for (Field field : EntityDataSerializers.class.getDeclaredFields()) {
            if ((field.getModifiers() & Modifier.STATIC) != 0 && field.getType() == CrudeIncrementalIntIdentityHashBiMap.class) {
                try {
                    field.setAccessible(true);
                    return (CrudeIncrementalIntIdentityHashBiMap<EntityDataSerializer<?>>) field.get(null);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // Any failure here, including a refused setAccessible, makes pin log a warning
                    // and change nothing.
                    return null;
                }
            }
        }
        return null;
    }
}
