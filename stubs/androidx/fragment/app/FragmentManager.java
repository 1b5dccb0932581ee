// Stand-in for AndroidX Fragment's fragment manager and its IntentSender launch record.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class FragmentManager {
    public ArrayDeque launchedFragments = new ArrayDeque();
    public fragments.FragmentLookup fragmentStore = new fragments.FragmentLookup();

    public static class LaunchedFragmentInfo {
        public String who;
        public int requestCode;
    }
}
