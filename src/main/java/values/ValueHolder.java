/*
 * Mutable holder for one value, read by NotifyTask when it runs.
 */
package values;

public class ValueHolder {
    public Object value;
}
