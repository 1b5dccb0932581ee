/*
 * Holds an untyped observer map and the current value holder.
 */
package codec;

import java.util.HashMap;
import java.util.Map;

public class ObservableSource {
    public Map observers = new HashMap();
    public values.ValueHolder currentValue;
}
