package json;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, JsonValueWriter writer) throws IOException;
}
