package dorlevia.legendary_additions.dandelion;

/**
 * Static flag shared between render hooks, marking whether a Dandelion render pass is in progress.
 */
public class DandelionRenderContext {

    /**
     * Not synchronized. Callers must set it back to false after a pass, or it stays true for later
     * renders.
     */
    private static boolean rendering = false;

    public static void set(boolean value) {
        rendering = value;
    }

    public static boolean isRendering() {
        return rendering;
    }
}
