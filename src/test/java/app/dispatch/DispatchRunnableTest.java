package app.dispatch;

import static org.junit.Assert.*;

import metrics.AppState;
import metrics.GaugeData;
import metrics.MetricRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import transport.MetricsTransport;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Test
    public void metricsReachTheTransportQueue() {
        MetricsTransport transport = new MetricsTransport();
        GaugeData gauge = new GaugeData();
        AppState state = new AppState();
        new DispatchRunnable(transport, gauge, state, 2).run();
        MetricRecord record = (MetricRecord) transport.queue.get(0);
        assertSame(gauge, record.gauge);
        assertSame(state, record.appState);
    }
}
