// Stand-in for AndroidX Activity's activity result.
package androidx.activity.result;

import android.content.Intent;

/**
 * Public fields here, whereas AndroidX sets them in a constructor and exposes getters.
 */
public class ActivityResult {
    public int resultCode;
    public Intent data;
}
