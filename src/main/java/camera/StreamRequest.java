/*
 * Describes a requested stream's size and frame-rate range, with a serviced flag that ConfigureJob
 * sets.
 */
package camera;

import android.util.Range;
import android.util.Size;

public class StreamRequest {
    public CameraRequest request;
    public Size resolution;
    public Range frameRateRange;
    public boolean serviced;

    public boolean isServiced() {
        return serviced;
    }
}
