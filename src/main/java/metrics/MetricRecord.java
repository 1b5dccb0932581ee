/*
 * Metric record with gauge, trace, request and app-state parts. The static setters take the record
 * as their first argument and each overwrites one part.
 */
package metrics;

public class MetricRecord {
    public GaugeData gauge;
    public TraceData trace;
    public RequestData request;
    public AppState appState;

    public static MetricRecordBuilder newBuilder() {
        return new MetricRecordBuilder();
    }

    public static void setGauge(MetricRecord record, GaugeData gauge) {
        record.gauge = gauge;
    }

    public static void setTrace(MetricRecord record, TraceData trace) {
        record.trace = trace;
    }

    public static void setRequest(MetricRecord record, RequestData request) {
        record.request = request;
    }
}
