/*
 * Holds one logging.Logger, such as a CodecEncoder, in a public field.
 */
package codec;

public class CodecHolder {
    public logging.Logger logger;
}
