/*
 * Clears the shadowed storedDepthTex field of DHCompatInternal at the start of each
 * reconnectDHTextures call. Whatever texture id the field held before, the method body always sees
 * -1 there, while its depthTex argument is left unchanged.
 */
package dorlevia.legendary_additions.mixin.compat;

import net.irisshaders.iris.compat.dh.DHCompatInternal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DHCompatInternal.class, remap = false)
public class DhCompatInternalMixin {
    @Shadow private int storedDepthTex;

    @Inject(
            method = "reconnectDHTextures",
            at = @At("HEAD"),
            remap = false,
            require = 0
    )
    private void legendary_additions$forceDepthReattach(int depthTex, CallbackInfo ci) {
        // The value -1 is written unconditionally on every call, not only when depthTex differs
        // from the stored id.
        this.storedDepthTex = -1;
    }
}
