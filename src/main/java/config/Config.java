/*
 * Option-keyed values, matched by identity. retrieve returns a stored value, even a null one, and
 * returns the fallback only when the option is absent.
 */
package config;

import java.util.HashMap;
import java.util.Map;

public class Config {
    public final Map values = new HashMap();

    public Object retrieve(Option option, Object fallback) {
        return values.containsKey(option) ? values.get(option) : fallback;
    }

    public void insert(Option option, Object value) {
        values.put(option, value);
    }
}
