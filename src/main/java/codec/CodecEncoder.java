/*
 * Builds a MediaCodec video encoder from an EncoderConfig and tracks its lifecycle in the int
 * state coded on the field. restart starts the codec and sets STARTED, and release frees it and
 * sets RELEASED. report sets ERROR and then hands level, message and error to the listener through
 * the listener executor.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import app.dispatch.DispatchRunnable;
import java.io.IOException;
import java.util.concurrent.Executor;

public class CodecEncoder implements logging.Logger {
    public final String tag = "VideoEncoder";
    public final Executor listenerExecutor;
    public final MediaFormat format;
    public final MediaCodec mediaCodec;
    public final Object input;
    // 1 CONFIGURED, 2 STARTED, 5 PENDING_START, 6 PENDING_START_RESUME, 7 PENDING_RELEASE, 8 ERROR, 9 RELEASED
    public int state = 1;
    public EncoderListener listener;
    public boolean surfaceDetached;
    public boolean useStop;
    public boolean codecReset;

    public CodecEncoder(Executor executor, EncoderConfig config) throws IOException {
        listenerExecutor = executor;
        format = MediaFormat.createVideoFormat(config.mimeType, config.resolution.getWidth(), config.resolution.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, config.colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval);
        // -1 leaves KEY_PROFILE unset, so the encoder falls back to its own default profile.
        if (config.profile != -1) {
            format.setInteger(MediaFormat.KEY_PROFILE, config.profile);
        }
        mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // Only the surface color format gets a SurfaceInput; any other format leaves input null.
        input = config.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface ? new SurfaceInput() : null;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void release() {
        mediaCodec.release();
        state = 9;
    }

    public void resetCodec() {
        mediaCodec.reset();
        // reset leaves the codec unconfigured, so the saved format is applied again, and restart
        // must follow before encoding resumes.
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void restart() {
        mediaCodec.start();
        codecReset = false;
        state = 2;
    }

    public void resumeAfterRestart() {
        Bundle parameters = new Bundle();
        // A suspend value of 0 resumes input frames that were previously suspended.
        parameters.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 0);
        mediaCodec.setParameters(parameters);
    }

    @Override
    public void report(int level, String message, Throwable error) {
        // ERROR is set before dispatch, so the state already reads as failed while the listener
        // task is still queued.
        state = 8;
        listenerExecutor.execute(new DispatchRunnable(listener, level, message, error));
    }
}
