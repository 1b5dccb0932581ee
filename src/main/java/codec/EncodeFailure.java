/*
 * Checked encoder failure that carries a message and its underlying cause.
 */
package codec;

public class EncodeFailure extends Exception {
    public EncodeFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
