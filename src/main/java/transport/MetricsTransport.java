/*
 * Queues metric records, stamping each with an AppState as it is enqueued.
 */
package transport;

import java.util.ArrayList;
import java.util.List;
import metrics.AppState;
import metrics.MetricRecord;
import metrics.MetricRecordBuilder;

public class MetricsTransport {
    public List queue = new ArrayList();

    public void enqueue(MetricRecordBuilder builder, AppState state) {
        // builder.prepareWrite must have run first; a null instance makes the next line throw.
        MetricRecord record = (MetricRecord) builder.instance;
        record.appState = state;
        queue.add(record);
    }
}
