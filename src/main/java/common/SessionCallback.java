/*
 * Records a setup outcome on an EncoderSession's state code: 4 when a result arrives and 5 on any
 * error.
 */
package common;

import video.EncoderSession;

public class SessionCallback implements api.ResultHandler {
    private final EncoderSession session;

    public SessionCallback(Object session, int kind) {
        this.session = (EncoderSession) session;
    }

    @Override
    public void onResult(Object result) {
        session.state = 4;
    }

    @Override
    public void onError(Throwable error) {
        session.state = 5;
    }
}
