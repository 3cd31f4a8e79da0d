/* Stand-in for DataFixerUpper's com.mojang.datafixers.util.Either, written from Legendary Additions' callers. */
package com.mojang.datafixers.util;

public class Either<T, U> {
}
