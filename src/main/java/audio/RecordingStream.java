/*
 * Holds one recording's AudioRecord, callbacks and executor, with atomic started and released
 * flags. checkNotReleased passes StateChecks.checkState the message and whether the stream is
 * still unreleased.
 */
package audio;

import android.media.AudioRecord;
import events.StreamCallback;
import executors.SerialExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordingStream {
    public AtomicBoolean started = new AtomicBoolean();
    public AtomicBoolean released = new AtomicBoolean();
    public StreamCallback callback;
    public SerialExecutor callbackExecutor;
    public RecordingCallback recordingCallback;
    public AudioRecord audioRecord;

    public void checkNotReleased() {
        preconditions.StateChecks.checkState("AudioStream has been released.", !released.get());
    }
}
