/*
 * Holds a reference to one CodecEncoder in a public field.
 */
package codec;

public class EncoderEventDispatcher {
    public CodecEncoder encoder;
}
