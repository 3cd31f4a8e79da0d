/*
 * Immutable record of which of the eight horizontal neighbours match a carpet block. It is carried
 * to rendering in model data under PROPERTY and compared by value, so equal layouts count as equal
 * data.
 */
package dorlevia.legendary_additions.client.carpet;

import net.minecraftforge.client.model.data.ModelProperty;

public class CarpetConnections {

    public static final ModelProperty<CarpetConnections> PROPERTY = new ModelProperty<>();

    public final boolean n;
    public final boolean e;
    public final boolean s;
    public final boolean w;

    public final boolean ne;
    public final boolean se;
    public final boolean sw;
    public final boolean nw;

    public CarpetConnections(boolean n, boolean e, boolean s, boolean w, boolean ne, boolean se, boolean sw, boolean nw) {
        this.n = n;
        this.e = e;
        this.s = s;
        this.w = w;
        this.ne = ne;
        this.se = se;
        this.sw = sw;
        this.nw = nw;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CarpetConnections)) return false;
        CarpetConnections c = (CarpetConnections) o;
        return n == c.n && e == c.e && s == c.s && w == c.w
                && ne == c.ne && se == c.se && sw == c.sw && nw == c.nw;
    }

    @Override
    public int hashCode() {
        // Packs the eight flags into bits, from n as the highest (128) down to nw (1), so each of
        // the 256 layouts gets its own hash from 0 to 255; n and e alone give 128 + 64 = 192.
        int r = 0;
        r = (r << 1) | (n ? 1 : 0);
        r = (r << 1) | (e ? 1 : 0);
        r = (r << 1) | (s ? 1 : 0);
        r = (r << 1) | (w ? 1 : 0);
        r = (r << 1) | (ne ? 1 : 0);
        r = (r << 1) | (se ? 1 : 0);
        r = (r << 1) | (sw ? 1 : 0);
        r = (r << 1) | (nw ? 1 : 0);
        return r;
    }
}
