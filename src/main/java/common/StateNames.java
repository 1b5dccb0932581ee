/*
 * Maps state codes 1 to 5 to their names. Any other code comes back as its number, so 7 gives "7".
 */
package common;

public final class StateNames {
    private static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    public static String name(int state) {
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : String.valueOf(state);
    }
}
