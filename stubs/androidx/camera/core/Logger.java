// Stand-in for AndroidX CameraX's logger.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    /**
     * Logs unconditionally, unlike CameraX, which first checks the minimum log level.
     */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
