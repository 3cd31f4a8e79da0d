/* Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps, written from Legendary Additions' callers. */
package com.mojang.serialization;

/** A data representation (NBT here); codecs move values between representations through it. */
public interface DynamicOps<T> {
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
