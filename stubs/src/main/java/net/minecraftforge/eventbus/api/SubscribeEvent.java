/* Stand-in for Forge 47's net.minecraftforge.eventbus.api.SubscribeEvent, written from Legendary Additions' callers. */
package net.minecraftforge.eventbus.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
}
