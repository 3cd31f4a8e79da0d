/* Stand-in for Forge 47's net.minecraftforge.api.distmarker.OnlyIn, written from Legendary Additions' callers. */
package net.minecraftforge.api.distmarker;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
