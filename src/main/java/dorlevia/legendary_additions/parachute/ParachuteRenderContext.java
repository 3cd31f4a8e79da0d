package dorlevia.legendary_additions.parachute;

/**
 * Flag set while the parachute canopy is being rendered.
 */
public class ParachuteRenderContext {

    /**
     * A single static flag shared by all callers; whoever sets it true must reset it.
     */
    private static boolean rendering = false;

    public static void set(boolean value) {
        rendering = value;
    }

    public static boolean isRendering() {
        return rendering;
    }
}
