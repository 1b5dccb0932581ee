/*
 * Listener told when encoding starts or when it fails with an EncodeFailure.
 */
package codec;

public interface EncoderListener {
    void onEncodeError(EncodeFailure failure);

    void onEncodeStart();
}
