// Stand-in for AndroidX Fragment's fragment manager.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class T_2 {
    public ArrayDeque F = new ArrayDeque();
    public fragments.FragmentLookup c = new fragments.FragmentLookup();
}
