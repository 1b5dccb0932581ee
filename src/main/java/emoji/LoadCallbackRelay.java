package emoji;

import android.support.v4.media.session.a_2;
import java.util.concurrent.ThreadPoolExecutor;

public class LoadCallbackRelay extends a_2 {
    private final a_2 callback;
    private final ThreadPoolExecutor pool;

    public LoadCallbackRelay(a_2 callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }

    @Override
    public void A(Object font) {
        try {
            callback.A(font);
        } finally {
            pool.shutdown();
        }
    }

    @Override
    public void B(Throwable error) {
        try {
            callback.B(error);
        } finally {
            pool.shutdown();
        }
    }
}
