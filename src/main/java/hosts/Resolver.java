/*
 * Matches a name by exact membership in its set of names.
 */
package hosts;

import java.util.HashSet;
import java.util.Set;

public class Resolver {
    public Set names = new HashSet();

    public boolean matches(String name) {
        return names.contains(name);
    }
}
