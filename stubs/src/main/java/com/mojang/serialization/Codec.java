/* Stand-in for DataFixerUpper's com.mojang.serialization.Codec, written from Legendary Additions' callers. */
package com.mojang.serialization;

public class Codec<T> {
}
