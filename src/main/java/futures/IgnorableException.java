/*
 * Unchecked exception type with no message or extra data.
 */
package futures;

public class IgnorableException extends RuntimeException {
}
