/*
 * Preview surface provider and whether the preview output is active.
 */
package preview;

public class PreviewOutputHost {
    public camera.SurfaceProvider surfaceProvider;
    public boolean active;
}
