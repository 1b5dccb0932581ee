// Stand-in for Flutter's binary messenger.
package I6;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Map handlers = new HashMap();

    public void setMessageHandler(String channel, handlers.MessageHandler handler) {
        handlers.put(channel, handler);
    }
}
