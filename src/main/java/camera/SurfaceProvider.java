/*
 * Callback invoked when a camera request needs a surface.
 */
package camera;

public interface SurfaceProvider {
    void onSurfaceRequested(CameraRequest request);
}
