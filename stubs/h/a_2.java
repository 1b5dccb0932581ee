// Stand-in for AndroidX Activity's activity result.
package h;

import android.content.Intent;

public class a_2 {
    public int E;
    public Intent F;
}
