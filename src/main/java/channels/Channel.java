/*
 * Names a message channel on a Flutter BinaryMessenger. setHandler registers a handler with the
 * messenger under that channel name.
 */
package channels;

import io.flutter.plugin.common.BinaryMessenger;
import handlers.MessageHandler;

public class Channel {
    private final BinaryMessenger messenger;
    private final String name;

    public Channel(BinaryMessenger messenger, String name, Codecs codec, Object queue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
