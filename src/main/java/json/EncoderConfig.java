/*
 * Settings for JsonValueWriter: class-keyed encoders, a fallback encoder, and whether null fields
 * are skipped.
 */
package json;

import java.util.HashMap;
import java.util.Map;

public class EncoderConfig {
    public Map objectEncoders = new HashMap();
    public Map valueEncoders = new HashMap();
    public ValueEncoder fallbackEncoder;
    public boolean ignoreNullValues;
}
