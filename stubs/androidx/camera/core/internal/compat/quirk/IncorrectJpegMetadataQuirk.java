// Stand-in for AndroidX CameraX: a device quirk.
package androidx.camera.core.internal.compat.quirk;

/**
 * An empty class here, unlike CameraX, where this quirk implements Quirk.
 */
public class IncorrectJpegMetadataQuirk {
}
