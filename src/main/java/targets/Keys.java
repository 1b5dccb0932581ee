/*
 * Config option keys for the target class and the session id.
 */
package targets;

import config.Option;

public final class Keys {
    public static final Option TARGET_CLASS = new Option("targetClass");
    public static final Option SESSION_ID = new Option("sessionId");
}
