/*
 * Video surface provider and whether the video output is active.
 */
package video;

public class VideoOutputHost {
    public camera.SurfaceProvider surfaceProvider;
    public boolean active;
}
