/*
 * Forwards a font load's result or failure to the wrapped callback, then shuts down the thread
 * pool. The shutdown sits in a finally block, so the pool stops even if the callback throws;
 * shutdown lets queued tasks finish but accepts no new ones.
 */
package emoji;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import java.util.concurrent.ThreadPoolExecutor;

public class LoadCallbackRelay extends MetadataRepoLoaderCallback {
    private final MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor pool;

    public LoadCallbackRelay(MetadataRepoLoaderCallback callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }

    @Override
    public void onLoaded(Object font) {
        try {
            callback.onLoaded(font);
        } finally {
            pool.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            pool.shutdown();
        }
    }
}
