/* Stand-in for Forge 47's net.minecraftforge.fml.util.ObfuscationReflectionHelper, written from Legendary Additions' callers. */
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

/** Reads fields by their SRG names, which are the names the stand-ins use. */
public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String fieldName) {
        try {
            Field field = classToAccess.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to access field " + fieldName + " on " + classToAccess.getName(), e);
        }
    }
}
