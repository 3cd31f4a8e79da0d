/* Stand-in for Forge 47's net.minecraftforge.common.capabilities.CapabilityToken, written from Legendary Additions' callers. */
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

/** Subclassed anonymously ({@code new CapabilityToken<>(){}}) so the type argument survives erasure. */
public abstract class CapabilityToken<T> {
    String getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
    }
}
