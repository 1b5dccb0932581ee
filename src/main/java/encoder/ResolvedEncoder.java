/*
 * Result pair of a mime type and its matching profile, which is null when none matched.
 */
package encoder;

public class ResolvedEncoder {
    public String mimeType;
    public pipeline.EncoderProfile profile;
}
