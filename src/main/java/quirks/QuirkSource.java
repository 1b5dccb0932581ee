/*
 * Looks up quirks by type: get walks quirks in insertion order and returns the first instance of
 * the class, or null when none matches.
 */
package quirks;

import java.util.ArrayList;
import java.util.List;

public class QuirkSource {
    public final List quirks = new ArrayList();

    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
