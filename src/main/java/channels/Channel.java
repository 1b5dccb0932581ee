package channels;

import I6.b_2;
import handlers.MessageHandler;

public class Channel {
    private final b_2 messenger;
    private final String name;

    public Channel(b_2 messenger, String name, Codecs codec, Object queue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
