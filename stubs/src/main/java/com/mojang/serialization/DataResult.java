/* Stand-in for DataFixerUpper's com.mojang.serialization.DataResult, written from Legendary Additions' callers. */
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

/** A value, or the message of why there is none. */
public final class DataResult<R> {
    private final R result;
    private final Supplier<String> error;

    private DataResult(R result, Supplier<String> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return Optional.ofNullable(result);
    }

    @Override
    public String toString() {
        return error == null ? "DataResult.success[" + result + "]" : "DataResult.error[" + error.get() + "]";
    }
}
