/*
 * Writes Java values as JSON through android.util.JsonWriter. add applies the first matching rule
 * in order: null, numbers, booleans, text and enum names, collections as arrays, maps as objects,
 * per-class encoders, then the fallback. An object encoder runs inside an object opened and closed
 * for it, so it writes only named fields. close only flushes.
 */
package json;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public class JsonValueWriter {
    public final JsonWriter writer;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final ValueEncoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonValueWriter(Writer out, Map objectEncoders, Map valueEncoders, ValueEncoder fallbackEncoder, boolean ignoreNullValues) {
        writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public void add(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof CharSequence || value instanceof Enum) {
            // Enums use name(), not toString(), so DataSpace.UNSET is written as "UNSET".
            writer.value(value instanceof Enum ? ((Enum) value).name() : value.toString());
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection) value) {
                add(item);
            }
            writer.endArray();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                // Keys pass through String.valueOf, so a key of 3 becomes the name "3" and a null
                // key becomes "null".
                add(String.valueOf(((Map.Entry) entry).getKey()), ((Map.Entry) entry).getValue());
            }
            writer.endObject();
        } else if (objectEncoders.containsKey(value.getClass())) {
            writer.beginObject();
            ((ValueEncoder) objectEncoders.get(value.getClass())).encode(value, this);
            writer.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            ((ValueEncoder) valueEncoders.get(value.getClass())).encode(value, this);
        } else if (fallbackEncoder != null) {
            fallbackEncoder.encode(value, this);
        } else {
            throw new IOException("No encoder for " + value.getClass());
        }
    }

    public void add(String name, Object value) throws IOException {
        // With ignoreNullValues on, a null value drops its name as well, so the field is absent
        // rather than null.
        if (value != null || !ignoreNullValues) {
            writer.name(name);
            add(value);
        }
    }

    public void close() throws IOException {
        writer.flush();
    }
}
