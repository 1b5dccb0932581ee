// Stand-in for Flutter's binary messenger.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    public final Map handlers = new HashMap();

    /**
     * A null handler stays stored, unlike Flutter.
     */
    public void setMessageHandler(String channel, handlers.MessageHandler handler) {
        handlers.put(channel, handler);
    }
}
