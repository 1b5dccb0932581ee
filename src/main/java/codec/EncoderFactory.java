/*
 * Creates a CodecEncoder for a config and a listener executor; creation may throw.
 */
package codec;

import java.util.concurrent.Executor;

public interface EncoderFactory {
    CodecEncoder create(Executor executor, EncoderConfig config) throws Exception;
}
