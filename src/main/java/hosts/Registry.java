/*
 * Untyped map of host entries, empty at construction.
 */
package hosts;

import java.util.HashMap;
import java.util.Map;

public class Registry {
    public Map entries = new HashMap();
}
