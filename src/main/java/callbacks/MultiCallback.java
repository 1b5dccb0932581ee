/*
 * Handles results according to an integer kind over two untyped targets. Only kind 15 acts on
 * success, and any failure is logged as a video encoder setup warning.
 */
package callbacks;

import codec.CodecEncoder;
import androidx.camera.core.Logger;
import recorder.SurfaceRequestTask;
import recorder.VideoRecorder;

public class MultiCallback implements api.ResultHandler {
    private final Object first;
    private final Object second;
    public final int kind;

    public MultiCallback(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    // Kind 15: the recorder keeps the new encoder while that session is still its current one.
    @Override
    public void onResult(Object result) {
        if (kind == 15) {
            VideoRecorder recorder = ((SurfaceRequestTask) first).recorder;
            // Compares references, so a result from an older session leaves the recorder's encoder
            // untouched.
            if (recorder.encoderSession == second) {
                recorder.encoder = (CodecEncoder) result;
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.w("Recorder", "VideoEncoder setup failed", error);
    }
}
