/*
 * Maps a one-based state to a zero-based ordinal, for example 1 to 0.
 */
package support;

public final class StateIndex {
    public static int ordinal(int state) {
        return state - 1;
    }
}
