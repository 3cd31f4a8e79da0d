/* Stand-in for DataFixerUpper's com.mojang.datafixers.util.Either, written from Legendary Additions' callers. */
package com.mojang.datafixers.util;

/** Holds either a left or a right value; only the left side is built by the callers. */
public final class Either<L, R> {
    private final L left;

    private Either(L left) {
        this.left = left;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value);
    }

    @Override
    public String toString() {
        return "Left[" + left + "]";
    }
}
