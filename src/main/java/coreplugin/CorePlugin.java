package coreplugin;

import java.util.HashMap;
import java.util.Map;

public class CorePlugin {
    public static final HashMap instances = new HashMap();

    public static OptionsMessage toOptionsMessage(Map options) {
        OptionsMessage message = new OptionsMessage();
        message.values = options;
        return message;
    }
}
