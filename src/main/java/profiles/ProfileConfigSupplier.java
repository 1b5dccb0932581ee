/*
 * Supplies encoder configs from the default supplier, then overrides profile and bitrate with
 * values from an EncoderProfile. The profile is fixed at construction. Each get call starts from
 * the config returned by super.get() and edits it before returning it.
 */
package profiles;

import android.util.Range;
import android.util.Size;
import camera.CameraRequest;
import codec.EncoderConfig;
import pipeline.ClockSource;
import pipeline.EncoderProfile;
import recorder.VideoSettings;

public class ProfileConfigSupplier extends encoder.DefaultConfigSupplier {
    private final EncoderProfile profile;

    public ProfileConfigSupplier(String mimeType, ClockSource clockSource, VideoSettings videoSettings, Size resolution, EncoderProfile profile, CameraRequest request, Range frameRateRange, int kind) {
        super(mimeType, clockSource, videoSettings, resolution, request, frameRateRange);
        this.profile = profile;
    }

    // The profile's bitrate, scaled by the resolution's area over the profile's.
    @Override
    public Object get() {
        EncoderConfig config = (EncoderConfig) super.get();
        config.profile = profile.profile;
        // Long arithmetic keeps products such as 10,000,000 × 1280 from overflowing int; for
        // example, 10,000,000 bps at a 1920×1080 profile for a 1280×720 resolution gives 4,444,444
        // after truncation.
        config.bitrate = (int) ((long) profile.bitrate * resolution.getWidth() * resolution.getHeight() / ((long) profile.width * profile.height));
        return config;
    }
}
