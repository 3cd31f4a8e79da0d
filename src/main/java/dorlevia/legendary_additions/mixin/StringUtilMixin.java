/*
 * Changes a numeric constant inside StringUtil's chat trimming.
 */
package dorlevia.legendary_additions.mixin;

import net.minecraft.util.StringUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(StringUtil.class)
public class StringUtilMixin {
    /**
     * Raises the chat message truncation limit from the vanilla 256 characters to 1024.
     */
    @SuppressWarnings("UnresolvedMixinReference")
    @ModifyConstant(method = "trimChatMessage(Ljava/lang/String;)Ljava/lang/String;", constant = @Constant(intValue = 256))
    private static int legendary_additions$trimLimit(int original) {
        // The original value is ignored, so each 256 matched in trimChatMessage becomes 1024;
        // other constants in that method stay as they are.
        return 1024;
    }
}
