// Stand-in for AndroidX Fragment's fragment.
package androidx.fragment.app;

import android.content.Intent;

/**
 * Abstract here, whereas AndroidX Fragment is concrete and its onActivityResult does nothing.
 */
public abstract class Fragment {
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
