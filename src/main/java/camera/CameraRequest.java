/*
 * Camera request type with no fields or methods.
 */
package camera;

public class CameraRequest {
}
