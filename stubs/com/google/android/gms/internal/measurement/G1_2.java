// Stand-in for Play services' logging helper.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class G1_2 {
    public static void j(String tag, String message) {
        Log.d(tag, message);
    }

    public static void L(String tag, String message) {
        Log.w(tag, message);
    }

    public static void m(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
