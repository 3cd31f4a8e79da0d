/* Stand-in for Forge 47's net.minecraftforge.fml.common.Mod, written from Legendary Additions' callers. */
package net.minecraftforge.fml.common;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mod {
}
