/* Stand-in for Forge 47's net.minecraftforge.client.model.pipeline.QuadBakingVertexConsumer, written from Legendary Additions' callers. */
package net.minecraftforge.client.model.pipeline;

import java.util.function.Consumer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/**
 * Packs vertices into quad data (8 ints a vertex: x, y, z, colour, u, v, light, normal) and hands
 * each finished quad of four vertices to the consumer.
 */
public class QuadBakingVertexConsumer implements VertexConsumer {
    private final Consumer<BakedQuad> quadConsumer;
    private int[] data = new int[32];
    private int vertex;
    private Direction direction = Direction.DOWN;
    private TextureAtlasSprite sprite;

    public QuadBakingVertexConsumer(Consumer<BakedQuad> quadConsumer) {
        this.quadConsumer = quadConsumer;
    }

    public void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        data[vertex * 8] = Float.floatToRawIntBits((float) x);
        data[vertex * 8 + 1] = Float.floatToRawIntBits((float) y);
        data[vertex * 8 + 2] = Float.floatToRawIntBits((float) z);
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        data[vertex * 8 + 3] = (int) (a * 255) << 24 | (int) (b * 255) << 16 | (int) (g * 255) << 8 | (int) (r * 255);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        data[vertex * 8 + 4] = Float.floatToRawIntBits(u);
        data[vertex * 8 + 5] = Float.floatToRawIntBits(v);
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        data[vertex * 8 + 6] = (v & 0xFFFF) << 16 | (u & 0xFFFF);
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        data[vertex * 8 + 7] = ((int) (z * 127) & 0xFF) << 16 | ((int) (y * 127) & 0xFF) << 8 | ((int) (x * 127) & 0xFF);
        return this;
    }

    @Override
    public void m_5752_() {
        if (++vertex == 4) {
            // Every quad gets tint index -1 and shade and ambient occlusion set to true, because
            // this stub has no setters for them, unlike Forge's, which lets callers set all three.
            quadConsumer.accept(new BakedQuad(data, -1, direction, sprite, true, true));
            data = new int[32];
            vertex = 0;
        }
    }
}
