/*
 * Picks encoder details for a request by scanning capability profiles for one whose mime type
 * matches the video settings.
 */
package encoder;

import camera.CameraRequest;
import java.util.List;
import pipeline.EncoderProfile;
import recorder.MediaSettings;

public final class EncoderConfigResolver {
    // The settings' mime type, with the first capability of that type, if any.
    public static ResolvedEncoder resolve(CameraRequest request, MediaSettings settings, List capabilities) {
        ResolvedEncoder resolved = new ResolvedEncoder();
        resolved.mimeType = settings.videoSettings.mimeType;
        for (Object capability : capabilities) {
            // Every element must be an EncoderProfile or the cast throws; with no match, profile
            // stays null.
            if (((EncoderProfile) capability).mimeType.equals(resolved.mimeType)) {
                resolved.profile = (EncoderProfile) capability;
                break;
            }
        }
        return resolved;
    }
}
