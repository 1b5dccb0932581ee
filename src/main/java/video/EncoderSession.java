/*
 * State of one encoder session: its factory and two executors, a state number starting at 1, the
 * stream request, the ready and release futures with their completers, and the encoder.
 * SessionResolver fills in the completers. Every field except the three finals is public and
 * mutable.
 */
package video;

import camera.StreamRequest;
import codec.CodecEncoder;
import codec.EncoderFactory;
import executors.SerialExecutor;
import futures.FutureCompleter;
import futures.PendingFuture;
import java.util.concurrent.Executor;

public class EncoderSession {
    public final EncoderFactory encoderFactory;
    public final Executor encoderExecutor;
    public final SerialExecutor executor;
    public int state = 1;
    public StreamRequest streamRequest;
    public PendingFuture readyFuture;
    public PendingFuture releaseFuture;
    public FutureCompleter readyCompleter;
    public FutureCompleter releaseCompleter;
    public CodecEncoder encoder;

    public EncoderSession(EncoderFactory encoderFactory, Executor encoderExecutor, SerialExecutor executor) {
        this.encoderFactory = encoderFactory;
        this.encoderExecutor = encoderExecutor;
        this.executor = executor;
    }
}
