/*
 * Finds an active fragment by its who key, or returns null when none is registered.
 */
package fragments;

import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

public class FragmentLookup {
    public final Map active = new HashMap();

    public Fragment find(String who) {
        return (Fragment) active.get(who);
    }
}
