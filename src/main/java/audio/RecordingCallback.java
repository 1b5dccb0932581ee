/*
 * Forwards recording-configuration changes to one stream. Each configuration that shares the
 * stream's audio session id posts its silenced flag to the stream's callback through the stream's
 * serial executor.
 */
package audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;

public class RecordingCallback extends AudioManager.AudioRecordingCallback {
    private final RecordingStream stream;

    public RecordingCallback(RecordingStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId()) {
                // Read before queueing, so the posted task carries this configuration's flag.
                boolean silenced = config.isClientSilenced();
                stream.callbackExecutor.execute(() -> stream.callback.onSilenced(silenced));
            }
        }
    }
}
