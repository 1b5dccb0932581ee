/*
 * Hands a FutureCompleter to an EncoderSession, storing it as the ready or the release completer
 * depending on kind.
 */
package recorder;

import futures.FutureCompleter;
import video.EncoderSession;

public class SessionResolver implements adapters.FutureAdapter.Resolver {
    private final EncoderSession session;
    public final int kind;

    public SessionResolver(EncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    // Kind 0 keeps the completer for readiness, kind 1 for release.
    @Override
    public Object attach(FutureCompleter completer) {
        if (kind == 0) {
            session.readyCompleter = completer;
        } else {
            session.releaseCompleter = completer;
        }
        // The completer is only stored here, never completed.
        return null;
    }
}
