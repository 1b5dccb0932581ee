/*
 * Argument check that throws IllegalArgumentException with the message when the condition is
 * false.
 */
package clients;

public final class Checks {
    public static void check(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
