/*
 * Opens the authority's content URI read-only on the executor and hands the descriptor or any
 * error to the relay. The executor must be set before load is called.
 */
package emoji;

import android.content.Context;
import android.net.Uri;
import java.util.concurrent.ThreadPoolExecutor;

public class FontLoader {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    private final Context context;
    private final String authority;

    public FontLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    public void load(LoadCallbackRelay relay) {
        executor.execute(() -> {
            try {
                relay.onLoaded(context.getContentResolver().openFileDescriptor(Uri.parse("content://" + authority), "r"));
            } catch (Throwable error) {
                // Catching Throwable sends every failure to the relay, so the relay's pool still
                // shuts down.
                relay.onFailed(error);
            }
        });
    }
}
