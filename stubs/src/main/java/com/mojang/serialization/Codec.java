/* Stand-in for DataFixerUpper's com.mojang.serialization.Codec, written from Legendary Additions' callers. */
package com.mojang.serialization;

/** Decodes values from, and encodes them to, the representation of a {@link DynamicOps}. */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
}
