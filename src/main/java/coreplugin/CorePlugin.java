/*
 * Wraps an app options map in an OptionsMessage without copying the map.
 */
package coreplugin;

import java.util.Map;

public class CorePlugin {
    public static OptionsMessage toOptionsMessage(Map options) {
        OptionsMessage message = new OptionsMessage();
        message.values = options;
        return message;
    }
}
