/*
 * Builder that is itself the config: build returns this same object.
 */
package codec;

public class EncoderConfigBuilder extends EncoderConfig {
    public EncoderConfig build() {
        return this;
    }
}
