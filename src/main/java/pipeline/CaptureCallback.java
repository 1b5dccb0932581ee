/*
 * Capture listener receiving either a CaptureError or a raw list of results.
 */
package pipeline;

import java.util.List;

public interface CaptureCallback {
    void onError(camera.CaptureError error);

    void onResults(List results);
}
