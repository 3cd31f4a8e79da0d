package dorlevia.legendary_additions.client;

import java.lang.reflect.Method;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

/**
 * Asks Oculus (or Iris) through its public API whether a shader pack is in use. The API is
 * looked up by reflection, so without the mod the answer is always false.
 */
@OnlyIn(Dist.CLIENT)
public class OculusCompat {
    private static final String IRIS_API = "net.irisshaders.iris.api.v0.IrisApi";

    /** The API instance, resolved on the first call; null when the mod or its API is missing. */
    private static Object api;
    private static Method isShaderPackInUse;
    private static boolean resolved;

    public static boolean isShaderPackInUse() {
        if (!resolve()) return false;
        try {
            return (boolean) isShaderPackInUse.invoke(api);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A failing call turns the check off for the rest of the session.
            api = null;
            return false;
        }
    }

    private static boolean resolve() {
        if (resolved) return api != null;
        resolved = true;
        if (!ModList.get().isLoaded("oculus") && !ModList.get().isLoaded("iris")) return false;
        try {
            Class<?> apiClass = Class.forName(IRIS_API);
            api = apiClass.getMethod("getInstance").invoke(null);
            isShaderPackInUse = apiClass.getMethod("isShaderPackInUse");
        } catch (ReflectiveOperationException | RuntimeException e) {
            api = null;
        }
        return api != null;
    }
}
