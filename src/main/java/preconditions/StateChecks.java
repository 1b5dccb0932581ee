/*
 * Throws IllegalStateException carrying message whenever ok is false, otherwise returns.
 */
package preconditions;

public final class StateChecks {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
