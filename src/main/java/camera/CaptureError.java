/*
 * Checked exception type for capture failures, carrying no extra data.
 */
package camera;

public class CaptureError extends Exception {
}
