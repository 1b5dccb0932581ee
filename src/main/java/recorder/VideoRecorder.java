/*
 * Holds a recorder's encoder factory, executors, session, settings source, capabilities and flags.
 * The constructor wraps the given executor in a SerialExecutor and gives both executors, plus the
 * factory, to a new EncoderSession. Every other field starts as null, false or an empty list.
 */
package recorder;

import codec.CodecEncoder;
import codec.EncoderConfig;
import codec.EncoderFactory;
import codec.ObservableSource;
import executors.SerialExecutor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import video.EncoderSession;

public class VideoRecorder {
    public EncoderFactory encoderFactory;
    public Executor executor;
    public SerialExecutor serialExecutor;
    public EncoderSession encoderSession;
    public ObservableSource mediaSettings;
    public List capabilities = new ArrayList();
    public boolean dataSpaceWorkaround;
    public EncoderConfig encoderConfig;
    public CodecEncoder encoder;
    public boolean persistentRecording;

    public VideoRecorder(EncoderFactory encoderFactory, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
        // Must come before the session line, which reads serialExecutor.
        serialExecutor = new SerialExecutor(executor);
        encoderSession = new EncoderSession(encoderFactory, executor, serialExecutor);
    }

    public boolean shouldReconfigure() {
        // Reconfiguration is wanted exactly when recording is not persistent.
        return !persistentRecording;
    }

    public static Object settingsOf(ObservableSource source) {
        return source.currentValue.value;
    }
}
