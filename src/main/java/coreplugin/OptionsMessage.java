/*
 * Message that carries app options as an untyped map.
 */
package coreplugin;

import java.util.Map;

public class OptionsMessage {
    public Map values;
}
