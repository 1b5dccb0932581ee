/*
 * Reports whether the calling thread is the main Looper's thread.
 */
package threads;

import android.os.Looper;

public final class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
