// Stand-in for AndroidX Fragment's fragment.
package androidx.fragment.app;

import android.content.Intent;

public abstract class v_2 {
    public abstract void v(int requestCode, int resultCode, Intent data);
}
