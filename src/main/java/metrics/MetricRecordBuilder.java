/*
 * Lazily creates a MetricRecord in instance, keeping any existing value.
 */
package metrics;

public class MetricRecordBuilder {
    public Object instance;

    public void prepareWrite() {
        if (instance == null) {
            instance = new MetricRecord();
        }
    }
}
