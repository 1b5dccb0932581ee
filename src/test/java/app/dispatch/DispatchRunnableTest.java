/*
 * Drives DispatchRunnable through one test per job kind under Robolectric. The runnable's last
 * integer argument picks the job, and that job works on the three other arguments. Each test
 * builds the target and arguments by hand, calls run() on the test thread, and then checks side
 * effects on the target or how a ResultSource completed. In this file, a job that fails stores its
 * exception in the ResultSource instead of throwing out of run(), and the failure helper unwraps
 * it. Some tests touch static state: the default CoreApp, the plugin constants registry and the
 * FirebaseMessaging instance.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import app.CoreApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.SessionManager;
import config.ConfigSnapshot;
import connector.EventConnectorImpl;
import coreplugin.AppMessage;
import futures.PendingFuture;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;
import metrics.AppState;
import metrics.MetricRecord;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.ResultSource;
import transport.MetricsTransport;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Returns the exception that a job stored in the result. get() must fail with
     * ExecutionException, whose cause is what the job threw. If the result completed normally,
     * assertThrows fails the test.
     */
    private static Throwable failure(ResultSource result) {
        return assertThrows(ExecutionException.class, result::get).getCause();
    }

    @Test
    public void perfSessionStarts() {
        SessionManager manager = new SessionManager();
        Context context = RuntimeEnvironment.getApplication();
        SessionParams session = new SessionParams();
        // Kind 0 hands the context and the session to the session manager, and the asserts check
        // that both references are stored unchanged.
        new DispatchRunnable(manager, context, session, 0).run();
        assertSame(context, manager.context);
        assertSame(session, manager.session);
    }

    @Test
    public void finishedRequestIsDropped() {
        RequestMonitor monitor = new RequestMonitor();
        PendingFuture done = new PendingFuture();
        PendingFuture other = new PendingFuture();
        monitor.listeners.addAll(Arrays.asList(done, other));
        // Kind 1 removes the given future from the monitor's listeners and leaves the others in
        // order. The null second argument shows this kind runs without it.
        new DispatchRunnable(monitor, null, done, 1).run();
        assertEquals(Arrays.asList(other), monitor.listeners);
    }

    @Test
    public void metricsReachTheTransportQueue() {
        MetricsTransport transport = new MetricsTransport();
        Object[] payloads = {new metrics.GaugeData(), new metrics.TraceData(), new metrics.RequestData()};
        AppState state = new AppState();
        // Kinds 2, 3 and 4 each wrap one payload in a MetricRecord and append it to the transport
        // queue. payloads[kind - 2] maps kind 2 to the gauge, 3 to the trace and 4 to the request.
        // The same AppState goes in each time, but only the request record is checked for it.
        for (int kind = 2; kind <= 4; kind++) {
            new DispatchRunnable(transport, payloads[kind - 2], state, kind).run();
        }
        MetricRecord gauge = (MetricRecord) transport.queue.get(0);
        MetricRecord trace = (MetricRecord) transport.queue.get(1);
        MetricRecord request = (MetricRecord) transport.queue.get(2);
        assertSame(payloads[0], gauge.gauge);
        assertSame(payloads[1], trace.trace);
        assertSame(payloads[2], request.request);
        assertSame(state, request.appState);
        // Three runs must give exactly three records, so no kind enqueues twice or drops its
        // payload.
        assertEquals(3, transport.queue.size());
    }

    @Test
    public void personalizationIsLoggedOncePerChoice() throws Exception {
        EventConnectorImpl connector = new EventConnectorImpl();
        // A one-slot array lets the lambda below see a later assignment. While the slot holds
        // null, the provider yields no connector.
        Object[] provided = {null};
        personalization.Personalization personalization = new personalization.Personalization();
        personalization.loggingState = new holders.LoggingState();
        personalization.loggingState.connectorProvider = () -> provided[0];
        ConfigSnapshot config = new ConfigSnapshot();
        // The JSON parser accepts unquoted keys and values. Key arm has a choice id and an arm
        // index, while bare has empty metadata.
        config.personalizationMetadata = new JSONObject("{arm:{choiceId:c1,armIndex:2},bare:{}}");
        config.values = new JSONObject("{arm:blue}");
        DispatchRunnable log = new DispatchRunnable(personalization, "arm", config, 5);
        // This run has no connector, so nothing is logged. The events below show it also does not
        // record the choice, since a recorded choice would make the later runs skip it.
        log.run();
        provided[0] = connector;
        // Metadata without a choice id logs nothing, even once a connector is present.
        new DispatchRunnable(personalization, "bare", config, 5).run();
        assertTrue(connector.events.isEmpty());
        // Of these two runs, the first logs two events and records c1 under arm. The second finds
        // c1 already logged and adds nothing, so the count stays at 2.
        log.run();
        log.run();
        assertEquals(2, connector.events.size());
        // Each event is a list whose third element is the parameter Bundle. The first event
        // carries the config value and the arm index.
        Bundle assignment = (Bundle) ((List) connector.events.get(0)).get(2);
        assertEquals("blue", assignment.getString("arm_value"));
        assertEquals(2, assignment.getInt("arm_index"));
        // The second event starts with fp and _fpc, and its Bundle carries the choice id under
        // _fpid.
        assertEquals(Arrays.asList("fp", "_fpc"), ((List) connector.events.get(1)).subList(0, 2));
        assertEquals("c1", ((Bundle) ((List) connector.events.get(1)).get(2)).getString("_fpid"));
        assertEquals("c1", personalization.loggingState.loggedChoices.get("arm"));
        // With the logged choice cleared but no config value for arm, the run still logs nothing.
        config.values = new JSONObject();
        personalization.loggingState.loggedChoices.clear();
        log.run();
        assertEquals(2, connector.events.size());
    }

    @Test
    public void analyticsCallSetsTheUserId() throws Exception {
        analyticsplugin.AnalyticsPlugin plugin = new analyticsplugin.AnalyticsPlugin();
        ResultSource unset = new ResultSource();
        // Kind 14 with no analytics instance fails the result with IllegalStateException rather
        // than throwing out of run().
        new DispatchRunnable(plugin, "user", unset, 14).run();
        assertTrue(failure(unset) instanceof IllegalStateException);
        plugin.analytics = new FirebaseAnalytics();
        plugin.analytics.client = new com.google.android.gms.internal.measurement.MeasurementClient();
        ResultSource result = new ResultSource();
        new DispatchRunnable(plugin, "user", result, 14).run();
        // On success the result completes with null, and the id reaches the measurement client.
        assertNull(result.get());
        assertEquals("user", plugin.analytics.client.userId);
    }

    @Test
    public void coreAppMessageIsBuilt() throws Exception {
        Map options = new HashMap();
        options.put("apiKey", "k");
        CoreApp app = new CoreApp("[DEFAULT]", options);
        app.dataCollection = false;
        FlutterFirebasePluginRegistry.constants.put("plugin", "v");
        ResultSource result = new ResultSource();
        // Kind 15 copies the app name, options, data-collection flag and the registered plugin
        // constants into an AppMessage.
        new DispatchRunnable(new coreplugin.CorePlugin(), app, result, 15).run();
        AppMessage message = (AppMessage) result.get();
        assertEquals("[DEFAULT]", message.name);
        assertEquals(options, message.options.values);
        assertEquals(false, message.dataCollectionEnabled);
        assertEquals("v", message.pluginConstants.get("plugin"));
        // Once the app is marked deleted, the same job fails its result with
        // IllegalStateException.
        app.deleted = true;
        ResultSource deleted = new ResultSource();
        new DispatchRunnable(new coreplugin.CorePlugin(), app, deleted, 15).run();
        assertTrue(failure(deleted) instanceof IllegalStateException);
    }

    @Test
    public void crashCollectionFlagIsReportedForTheDefaultApp() throws Exception {
        crashplugin.CrashReportingPlugin plugin = new crashplugin.CrashReportingPlugin();
        ResultSource unset = new ResultSource();
        // Kind 16 takes the result second and the app third, the reverse of kinds 14 and 15. With
        // the flag never set, collection is reported as enabled.
        new DispatchRunnable(plugin, unset, new CoreApp("[DEFAULT]", null), 16).run();
        assertEquals(true, ((Map) unset.get()).get("isCrashlyticsCollectionEnabled"));
        // Clearing the flag on the default app makes the reported value false.
        CoreApp.getDefault().dataCollection = false;
        ResultSource off = new ResultSource();
        new DispatchRunnable(plugin, off, CoreApp.getDefault(), 16).run();
        assertEquals(false, ((Map) off.get()).get("isCrashlyticsCollectionEnabled"));
        ResultSource other = new ResultSource();
        // For an app not named [DEFAULT] the map comes back empty, so the flag is reported only
        // for the default app.
        new DispatchRunnable(plugin, other, new CoreApp("other", null), 16).run();
        assertTrue(((Map) other.get()).isEmpty());
    }

    @Test
    public void messagingAutoInitIsToggled() throws Exception {
        Map arguments = new HashMap();
        arguments.put("enabled", false);
        ResultSource result = new ResultSource();
        // Kind 17 reads enabled from the arguments, applies it to messaging auto-init and echoes
        // the new value back in a map.
        new DispatchRunnable(new messagingplugin.MessagingPlugin(), arguments, result, 17).run();
        assertEquals(false, ((Map) result.get()).get("isAutoInitEnabled"));
        ResultSource missing = new ResultSource();
        // Without an enabled entry the job fails with NullPointerException. The last assert shows
        // the setting keeps the false applied above.
        new DispatchRunnable(new messagingplugin.MessagingPlugin(), new HashMap(), missing, 17).run();
        assertTrue(failure(missing) instanceof NullPointerException);
        assertFalse(FirebaseMessaging.getInstance().autoInit.isEnabled());
    }

    @Test
    public void errorReachesTheResultCallback() {
        List<Object> errors = new ArrayList<>();
        // Kind 23 calls the callback with the code, the message and null details, in that order.
        new DispatchRunnable((common.ResultCallback) (code, message, details) -> errors.addAll(Arrays.asList(code, message, details)), "E1", "failed", 23).run();
        assertEquals(Arrays.asList("E1", "failed", null), errors);
        // With a null callback this kind returns quietly, since any exception would fail the test
        // here.
        new DispatchRunnable(null, "E1", "failed", 23).run();
    }

    @Test
    public void externalParserOutputBecomesMetadata() {
        ExternalParser parser = new ExternalParser();
        // Each pattern's first group is stored under the mapped name. For an empty name, the first
        // group becomes the key and the second the value, so author=ann yields author → ann.
        parser.metadataPatterns.put(Pattern.compile("^Title: (.*)"), "title");
        parser.metadataPatterns.put(Pattern.compile("^(\\w+)=(\\w+)"), "");
        boolean[] closed = {false};
        // The non-ASCII title matches only if the bytes are decoded as UTF-8. The close override
        // records whether the job closes the stream.
        ByteArrayInputStream output = new ByteArrayInputStream("Title: Ünïcode\nauthor=ann\nnoise\n".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        Metadata metadata = new Metadata();
        // Kind 99 matches each line against the patterns, and a line like noise that matches none
        // adds nothing.
        new DispatchRunnable(parser, output, metadata, 99).run();
        assertEquals("Ünïcode", metadata.get("title"));
        assertEquals("ann", metadata.get("author"));
        assertTrue(closed[0]);
    }
}
