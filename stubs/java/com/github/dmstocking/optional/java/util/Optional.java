// Stand-in for the dmstocking Optional backport, which no registry serves: a value or none.
package com.github.dmstocking.optional.java.util;

/**
 * Holds a value, or nothing.
 */
public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    /**
     * Throws NullPointerException for a null value.
     */
    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Optional<>(value);
    }
}
