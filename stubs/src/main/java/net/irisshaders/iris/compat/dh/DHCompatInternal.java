/* Stand-in for the net.irisshaders.iris.compat.dh.DHCompatInternal class of another mod, written from Legendary Additions' callers. */
package net.irisshaders.iris.compat.dh;

/** Iris' link to Distant Horizons' depth texture. */
public class DHCompatInternal {
    private int storedDepthTex = -1;

    /** Re-attaches only when the depth texture changed since the last call. */
    public void reconnectDHTextures(int depthTex) {
        if (storedDepthTex != depthTex) {
            storedDepthTex = depthTex;
        }
    }
}
