/*
 * Supplies a Forge custom model for carpets that join with their neighbours. The loader reads a
 * sprite location from the model JSON's "atlas" field, and bake turns that location into a sprite
 * and a Baked model. getModelData samples the eight surrounding blocks into CarpetConnections, and
 * getQuads passes those connections to a CarpetQuadBuilder. Without model data the carpet draws as
 * unconnected.
 */
package dorlevia.legendary_additions.client.carpet;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.IDynamicBakedModel;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrnateCarpetModel implements IUnbakedGeometry<OrnateCarpetModel> {

    private final ResourceLocation atlasTexture;

    public OrnateCarpetModel(ResourceLocation atlasTexture) {
        this.atlasTexture = atlasTexture;
    }

    @Override
    public BakedModel bake(IGeometryBakingContext context,
                           ModelBaker baker,
                           Function<Material, TextureAtlasSprite> spriteGetter,
                           ModelState modelState,
                           ItemOverrides overrides,
                           ResourceLocation modelLocation) {
        // The JSON location is resolved as a sprite on the TextureAtlas.f_118259_ atlas.
        Material mat = new Material(TextureAtlas.f_118259_, atlasTexture);
        TextureAtlasSprite sprite = spriteGetter.apply(mat);
        return new OrnateCarpetModel.Baked(sprite);
    }

    public static class Loader implements IGeometryLoader<OrnateCarpetModel> {
        @Override
        public OrnateCarpetModel read(JsonObject json,
                                      JsonDeserializationContext ctx) {
            // If the "atlas" field is missing, json.get returns null, so getAsString throws and
            // the model fails to load.
            return new OrnateCarpetModel(new ResourceLocation(json.get("atlas").getAsString()));
        }
    }

    public static class Baked implements IDynamicBakedModel {

        private final TextureAtlasSprite sprite;
        /**
         * Each baked model has one builder, which shares the sprite and is reused across all
         * getQuads calls.
         */
        private final CarpetQuadBuilder builder;

        public Baked(TextureAtlasSprite sprite) {
            this.sprite = sprite;
            this.builder = new CarpetQuadBuilder(sprite);
        }

        @NotNull
        @Override
        public ModelData getModelData(@NotNull BlockAndTintGetter level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull ModelData tileData) {
            // The state is read back from the level at pos rather than taken from the state
            // argument, and each neighbour is matched against it.
            BlockState self = level.m_8055_(pos);

            // North is -z and east is +x, which matches the quadrant layout in CarpetQuadBuilder,
            // where NW starts at x 0, z 0.
            boolean n = same(level, pos, self, 0, -1);
            boolean e = same(level, pos, self, 1, 0);
            boolean s = same(level, pos, self, 0, 1);
            boolean w = same(level, pos, self, -1, 0);

            boolean ne = same(level, pos, self, 1, -1);
            boolean se = same(level, pos, self, 1, 1);
            boolean sw = same(level, pos, self, -1, 1);
            boolean nw = same(level, pos, self, -1, -1);

            // Derives from the incoming data so that its other properties are kept, adding the
            // connection flags under CarpetConnections.PROPERTY.
            return tileData.derive()
                    .with(CarpetConnections.PROPERTY,
                            new CarpetConnections(n, e, s, w, ne, se, sw, nw))
                    .build();
        }

        private static boolean same(BlockAndTintGetter level, BlockPos pos, BlockState self, int dx, int dz) {
            // Neighbours are sampled only at the same height, so carpets one block up or down
            // never join.
            return level.m_8055_(pos.m_7918_(dx, 0, dz)).m_60713_(self.m_60734_());
        }

        @NotNull
        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData extraData, @Nullable RenderType renderType) {
            // Quads are returned only for the null side, so none are culled against a neighbouring
            // face; each call builds a fresh list of four quads.
            if (side != null) return Collections.emptyList();
            CarpetConnections c = extraData.get(CarpetConnections.PROPERTY);
            List<BakedQuad> quads = new ArrayList<>();
            builder.buildConnected(quads, c);
            return quads;
        }

        @Override public boolean m_7541_() { return true; }
        @Override public boolean m_7539_() { return false; }
        @Override public boolean m_7547_() { return false; }
        @Override public boolean m_7521_() { return false; }
        @NotNull @Override public TextureAtlasSprite m_6160_() { return sprite; }
        @NotNull @Override public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
    }
}
