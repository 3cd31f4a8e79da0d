/* Stand-in for Forge 47's net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent, written from Legendary Additions' callers. */
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}
