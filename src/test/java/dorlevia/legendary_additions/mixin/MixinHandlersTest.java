/*
 * Calls mixin handlers for vanilla targets by name through Woven.handler, as the Mixin runtime
 * would, and checks each rule: the chat limit, off-map player arrows, mushrooms as food, paintings
 * in the airship dimension, and the dandelion and parachute poses. Handlers that touch only their
 * own fields or static state are called on the mixin class directly. Those whose members must live
 * inside the target run through Woven.run. There a nested Runnable is loaded afresh, so it links
 * to the woven copy of the target.
 */
package dorlevia.legendary_additions.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecoration;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dorlevia.legendary_additions.dandelion.ClientDandelionState;
import dorlevia.legendary_additions.events.AirshipDimensionEvents;
import dorlevia.legendary_additions.parachute.ClientParachuteState;

/** The vanilla hooks' rules, each handler called as the Mixin runtime calls it in its target. */
class MixinHandlersTest {

    @Test
    void chatMessagesAreTrimmedAt1024() {
        // The handler receives vanilla's 256 and returns the raised limit.
        assertEquals(1024, Woven.handler(StringUtilMixin.class, null, "legendary_additions$trimLimit", 256));
    }

    @Test
    void offMapPlayerMarkersBecomeArrowsTurnedBySixteenths() throws Exception {
        // An anonymous subclass stands in for the map data, and its override returns any tag
        // unchanged.
        MapItemSavedDataMixin map = new MapItemSavedDataMixin() {
            @Override
            public CompoundTag m_7176_(CompoundTag tag) {
                return tag;
            }
        };
        Map<String, MapDecoration> decorations = new HashMap<>();
        // The test's own map is put into the field the handler works on, so the handler's
        // replacements can be read from decorations.
        Field held = MapItemSavedDataMixin.class.getDeclaredField("f_77894_");
        held.setAccessible(true);
        held.set(map, decorations);
        MapDecoration frame = new MapDecoration(MapDecoration.Type.PLAYER, (byte) 5, (byte) 6, (byte) 0, null);
        decorations.put("frame", frame);
        decorations.put("far", new MapDecoration(MapDecoration.Type.PLAYER_OFF_MAP, (byte) 127, (byte) -20, (byte) 0, null));
        decorations.put("limits", new MapDecoration(MapDecoration.Type.PLAYER_OFF_LIMITS, (byte) -128, (byte) 3, (byte) 0, null));

        // A PLAYER marker is left as the same instance, and the data's flag stays false because
        // nothing changed.
        addDecoration(map, "frame", 100.0D);
        assertSame(frame, decorations.get("frame"));
        assertFalse(map.m_77764_());

        // A sixteenth of a turn is 22.5 degrees, so 100 degrees is about 4.44 of them and is
        // stored as 4, while -100 gives -4.
        addDecoration(map, "far", 100.0D);
        addDecoration(map, "limits", -100.0D);
        Field rot = MapDecoration.class.getDeclaredField("rot");
        rot.setAccessible(true);
        MapDecoration far = decorations.get("far");
        // Both off-map and off-limits markers become PLAYER arrows that keep the marker's original
        // 127 and -20.
        assertEquals(MapDecoration.Type.PLAYER, far.m_77803_());
        assertEquals((byte) 127, far.m_77804_());
        assertEquals((byte) -20, far.m_77805_());
        assertEquals((byte) 4, rot.get(far));
        assertEquals((byte) -4, rot.get(decorations.get("limits")));
        assertTrue(map.m_77764_());
    }

    private static void addDecoration(MapItemSavedDataMixin map, String id, double rotation) {
        // Only the id and the rotation vary between calls; the other arguments stay fixed.
        Woven.handler(MapItemSavedDataMixin.class, map, "legendary_additions$offMapArrow", MapDecoration.Type.PLAYER, null, id,
                0.0D, 0.0D, rotation, Component.m_237113_("Dev"), new CallbackInfo("addDecoration", false));
    }

    @Test
    void bothMushroomsAreFoodAndOtherItemsAreNot() throws Throwable {
        // Item is rebuilt with the mushroom mixin woven in, and the Mushrooms body runs against
        // that copy.
        Woven.run(MushroomFoodMixin.class, Item.class, Mushrooms.class);
    }

    /**
     * Nested with a no-argument constructor so that Woven can load a fresh copy of it that links
     * to the woven Item.
     */
    static class Mushrooms implements Runnable {
        @Override
        public void run() {
            // Both mushroom items must return the same non-null food properties and report as
            // edible. The third item's callbacks must stay uncancelled, so vanilla answers for it.
            FoodProperties brown = food(Items.f_41953_).getReturnValue();
            assertSame(brown, food(Items.f_41952_).getReturnValue());
            assertTrue(brown != null && edible(Items.f_41952_).getReturnValue());
            assertFalse(food(Items.f_42383_).isCancelled());
            assertFalse(edible(Items.f_42383_).isCancelled());
        }

        private static CallbackInfoReturnable<FoodProperties> food(Item item) {
            CallbackInfoReturnable<FoodProperties> cir = new CallbackInfoReturnable<>("getFoodProperties", true);
            Woven.handler(Item.class, item, "legendary_additions$mushroomFoodProperties", cir);
            return cir;
        }

        private static CallbackInfoReturnable<Boolean> edible(Item item) {
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("isEdible", true);
            Woven.handler(Item.class, item, "legendary_additions$mushroomEdible", cir);
            return cir;
        }
    }

    @Test
    void inTheAirshipPaintingsHangWithoutAWallOnTheBlockBehindThem() throws Throwable {
        Woven.run(HangingEntityMixin.class, HangingEntity.class, Paintings.class);
    }

    static class Paintings implements Runnable {
        @Override
        public void run() {
            // In a level of the airship dimension the survives check is forced to true, wall or
            // not.
            Painting aboard = painting(new ClientLevel(AirshipDimensionEvents.AIRSHIP));
            CallbackInfoReturnable<Boolean> survives = new CallbackInfoReturnable<>("survives", true);
            Woven.handler(HangingEntity.class, aboard, "legendary_additions$airshipSurvives", survives);
            assertEquals(true, survives.getReturnValue());

            // Facing east, a one-block painting at x 10.6 anchors 0.46875 further east, on block 11.
            assertTrue(setPos(aboard).isCancelled());
            // The anchor lands on block 11 because 10.6 plus 0.46875 is 11.06875; y 70.2 and z 5.5
            // floor to 70 and 5.
            assertEquals(new BlockPos(11, 70, 5), field(aboard, "f_31698_"));
            assertTrue(aboard.f_19812_);

            // In the other level both handlers leave their callbacks uncancelled, so vanilla logic
            // runs.
            Painting home = painting(new ClientLevel(Level.f_46428_));
            CallbackInfoReturnable<Boolean> vanilla = new CallbackInfoReturnable<>("survives", true);
            Woven.handler(HangingEntity.class, home, "legendary_additions$airshipSurvives", vanilla);
            assertFalse(vanilla.isCancelled());
            assertFalse(setPos(home).isCancelled());
        }

        private static Painting painting(Level level) {
            Painting painting = new Painting(new EntityType<>(Painting::new, MobCategory.MISC, EntityDimensions.m_20395_(0.5F, 0.5F)), level);
            try {
                // East facing sets the direction of the anchor offset that setPos applies.
                Field facing = HangingEntity.class.getDeclaredField("f_31699_");
                facing.setAccessible(true);
                facing.set(painting, Direction.EAST);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return painting;
        }

        private static CallbackInfo setPos(Painting painting) {
            CallbackInfo ci = new CallbackInfo("setPos", true);
            Woven.handler(HangingEntity.class, painting, "legendary_additions$anchorFromRenderPos", 10.6D, 70.2D, 5.5D, ci);
            return ci;
        }

        private static Object field(Object owner, String name) {
            try {
                Field field = HangingEntity.class.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void dandelionPoseWinsOverParachutePose() throws Throwable {
        Woven.run(PlayerModelMixin.class, PlayerModel.class, Poses.class);
    }

    static class Poses implements Runnable {
        @Override
        public void run() {
            LocalPlayer other = new LocalPlayer(new ClientLevel(), new GameProfile(UUID.randomUUID(), "Alex"));
            PlayerModel<LocalPlayer> model = new PlayerModel<>();
            // A preset 0.5 shows that the pose is untouched while neither state is set.
            model.f_102812_.f_104203_ = 0.5F;
            pose(model, other);
            assertEquals(0.5F, model.f_102812_.f_104203_);

            // With both states set, the dandelion pose wins: one part is raised to -3.3832 and the
            // other reset to 0.
            ClientDandelionState.update(other.m_20148_(), true);
            ClientParachuteState.update(other.m_20148_(), true, "white");
            pose(model, other);
            assertEquals(-3.3832F, model.f_102811_.f_104203_);
            assertEquals(0.0F, model.f_102812_.f_104203_);

            // With only the parachute left, both parts checked here sit at -3.3832.
            ClientDandelionState.update(other.m_20148_(), false);
            pose(model, other);
            assertEquals(-3.3832F, model.f_102812_.f_104203_);
            assertEquals(-3.3832F, model.f_103374_.f_104203_);
        }

        private static void pose(PlayerModel<LocalPlayer> model, LocalPlayer player) {
            Woven.handler(PlayerModel.class, model, "legendary_additions$parachutePose", player, 0F, 0F, 0F, 0F, 0F,
                    new CallbackInfo("setupAnim", false));
        }
    }
}
