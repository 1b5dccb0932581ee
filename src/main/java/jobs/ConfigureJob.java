/*
 * Serves as a FutureAdapter resolver that builds an encoder for a session and completes the future
 * with it. If creation throws, neither the session's encoder nor the request's serviced flag
 * changes, and FutureAdapter fails the future instead.
 */
package jobs;

import camera.StreamRequest;
import codec.EncoderConfig;
import futures.FutureCompleter;
import video.EncoderSession;

public class ConfigureJob implements adapters.FutureAdapter.Resolver {
    private final EncoderSession session;
    private final StreamRequest request;
    private final EncoderConfig config;

    public ConfigureJob(EncoderSession session, StreamRequest request, EncoderConfig config, int kind) {
        this.session = session;
        this.request = request;
        this.config = config;
    }

    @Override
    public Object attach(FutureCompleter completer) throws Exception {
        session.encoder = session.encoderFactory.create(session.encoderExecutor, config);
        // Marked serviced only after creation succeeded, so a failed setup leaves the request
        // open.
        request.serviced = true;
        completer.complete(session.encoder);
        return null;
    }
}
