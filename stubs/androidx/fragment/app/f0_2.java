// Stand-in for AndroidX Fragment's special-effects controller.
package androidx.fragment.app;

import java.util.HashSet;
import java.util.Set;

public class f0_2 {
    public Set effects = new HashSet();

    public void c(f_2 effect) {
        effects.remove(effect);
    }
}
