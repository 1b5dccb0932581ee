/*
 * Static helpers for null-safe equality and for failing fast. An uninitialised late-set property
 * throws IllegalStateException, and a null required parameter throws NullPointerException naming
 * that parameter.
 */
package checks;

import java.util.Objects;

public final class NullChecks {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
