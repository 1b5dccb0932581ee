/*
 * Supplies an encoder config with defaults for a surface-fed stream. Mime type, clock source,
 * resolution and bitrate come from the constructor. Color format is surface, data space is unset,
 * key frames come every second and profile is -1, meaning none. Frame rate is the upper end of the
 * requested range, or 30 when there is no range.
 */
package encoder;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;
import camera.CameraRequest;
import codec.DataSpace;
import codec.EncoderConfigBuilder;
import java.util.function.Supplier;
import pipeline.ClockSource;
import recorder.VideoSettings;

public class DefaultConfigSupplier implements Supplier {
    protected final String mimeType;
    protected final ClockSource clockSource;
    protected final VideoSettings videoSettings;
    protected final Size resolution;
    protected final Range frameRateRange;

    public DefaultConfigSupplier(String mimeType, ClockSource clockSource, VideoSettings videoSettings, Size resolution, CameraRequest request, Range frameRateRange) {
        this.mimeType = mimeType;
        this.clockSource = clockSource;
        this.videoSettings = videoSettings;
        this.resolution = resolution;
        this.frameRateRange = frameRateRange;
    }

    @Override
    public Object get() {
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.mimeType = mimeType;
        builder.inputTimebase = clockSource;
        builder.resolution = resolution;
        builder.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        builder.dataSpace = DataSpace.UNSET;
        // For example, a range of [15, 60] yields 60, which the capture frame rate then copies.
        builder.frameRate = frameRateRange == null ? 30 : (Integer) frameRateRange.getUpper();
        builder.captureFrameRate = builder.frameRate;
        builder.keyFrameInterval = 1;
        builder.bitrate = videoSettings.bitrate;
        builder.profile = -1;
        return builder.build();
    }
}
