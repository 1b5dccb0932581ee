/*
 * Robolectric tests that build CallbackAdapter around many different collaborators, usually with
 * an int kind, and check what its calls do to them. A recorder proxy logs interface calls to a
 * list. FakeRemote stands in as a binder peer that records transaction codes and answers through
 * the callback binder each call carries. Several tests run in steps, so later assertions depend on
 * earlier state.
 */
package app.callback;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.Window;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import blur.BlurOptions;
import blur.BlurStyle;
import com.android.internal.policy.PhoneWindow;
import com.google.android.gms.internal.measurement.SettingsRequestState;
import config.Config;
import config.Flow;
import config.SharingMode;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import pending.PendingResult;
import settings.Settings;
import targets.Keys;
import toolbar.PanelCallback;
import toolbar.PanelHolder;
import toolbar.ToolbarDelegate;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    /**
     * Application context from Robolectric, needed by PhoneWindow, MenuBuilder and Localizer.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // Records each call as its method name and first argument, and answers booleans with answer.
    private static <T> T recorder(Class<T> type, List<String> calls, boolean answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            // args[0] is read unconditionally, so only methods taking an argument can be recorded;
            // onPanelClosed with 108 logs "onPanelClosed108".
            calls.add(method.getName() + args[0]);
            // Non-boolean methods, such as void ones, get null back.
            return method.getReturnType() == boolean.class ? answer : null;
        }));
    }

    @Test
    public void spellcheckHandlerIsRegistered() {
        io.flutter.plugin.common.BinaryMessenger messenger = new io.flutter.plugin.common.BinaryMessenger();
        CallbackAdapter adapter = new CallbackAdapter(messenger);
        // Constructing the adapter is expected to register a handler under "flutter/spellcheck"
        // whose target is the adapter itself.
        assertSame(adapter, ((handlers.MessageHandler) messenger.handlers.get("flutter/spellcheck")).target);
    }

    @Test
    public void configIsSetUpForStreamSharing() {
        Config config = new Config();
        CallbackAdapter adapter = new CallbackAdapter(config);
        // A fresh config gets stream sharing, StreamTarget as the target class and a session id
        // prefixed with that class name.
        assertEquals(SharingMode.STREAM_SHARING, config.retrieve(Flow.SHARING_MODE, null));
        assertEquals(streaming.StreamTarget.class, config.retrieve(Keys.TARGET_CLASS, null));
        assertTrue(((String) config.retrieve(Keys.SESSION_ID, null)).startsWith("streaming.StreamTarget-"));
        ((streaming.ConfigFlow) adapter.createFlow()).config.insert(Keys.SESSION_ID, "changed");
        // Editing a created flow's config must leave the adapter's own config untouched.
        assertNotEquals("changed", adapter.getConfig().retrieve(Keys.SESSION_ID, null));
        Config given = new Config();
        given.insert(Keys.SESSION_ID, "mine");
        new CallbackAdapter(given);
        // An existing session id is kept rather than replaced.
        assertEquals("mine", given.retrieve(Keys.SESSION_ID, null));
        Config foreign = new Config();
        foreign.insert(Keys.TARGET_CLASS, String.class);
        // Any other target class is rejected, and the size check shows nothing was inserted before
        // the throw.
        assertThrows(IllegalArgumentException.class, () -> new CallbackAdapter(foreign));
        assertEquals(1, foreign.values.size());
    }

    @Test
    public void jpegQuirkIsTakenFromTheSource() {
        quirks.QuirkSource source = new quirks.QuirkSource();
        // Without an IncorrectJpegMetadataQuirk in the source the target is null; once one is
        // added, the target is that same instance.
        assertNull(new CallbackAdapter(source).target);
        source.quirks.add(new IncorrectJpegMetadataQuirk());
        assertSame(source.quirks.get(0), new CallbackAdapter(source).target);
    }

    @Test
    public void blurOptionsCheckTheirBounds() {
        CallbackAdapter adapter = new CallbackAdapter();
        BlurOptions options = (BlurOptions) adapter.target;
        // The no-argument adapter targets BlurOptions with radius 20, DEFAULT style and alpha 0.7.
        assertEquals(20, options.radius);
        assertSame(BlurStyle.DEFAULT, options.style);
        assertEquals(0.7, options.alpha, 0);
        adapter.setRadius(10);
        adapter.setRadius(50);
        // Radius 10 and 50 pass while 9 and 51 fail, so both bounds are inclusive.
        assertThrows(IllegalArgumentException.class, () -> adapter.setRadius(9));
        assertThrows(IllegalArgumentException.class, () -> adapter.setRadius(51));
        // An empty point list, a NaN alpha and an alpha above 1 are all rejected.
        assertThrows(IllegalArgumentException.class, () -> adapter.setInputPoints(new ArrayList()));
        assertThrows(IllegalArgumentException.class, () -> adapter.setAlpha(Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> adapter.setAlpha(1.5));
    }

    @Test
    public void intentSenderResultReachesTheLaunchingFragment() {
        List<Object> delivered = new ArrayList<>();
        FragmentManager manager = new FragmentManager();
        manager.fragmentStore.active.put("f1", new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                delivered.addAll(Arrays.asList(requestCode, resultCode, data));
            }
        });
        ActivityResult result = new ActivityResult();
        result.resultCode = -1;
        result.data = new Intent("done");
        CallbackAdapter adapter = new CallbackAdapter(manager, 0);
        // With no launched-fragment records yet, the first result is dropped.
        adapter.onIntentSenderResult(result);
        FragmentManager.LaunchedFragmentInfo gone = new FragmentManager.LaunchedFragmentInfo();
        gone.who = "gone";
        FragmentManager.LaunchedFragmentInfo launch = new FragmentManager.LaunchedFragmentInfo();
        launch.who = "f1";
        launch.requestCode = 7;
        // The records are queued as "gone", whose who matches no active fragment, then "f1" with
        // request code 7.
        manager.launchedFragments.addAll(Arrays.asList(gone, launch));
        adapter.onIntentSenderResult(result);
        // The second result is spent on the "gone" record, so nothing reaches f1 yet.
        assertTrue(delivered.isEmpty());
        adapter.onIntentSenderResult(result);
        // The third result reaches f1 with the record's request code, the result code -1 and the
        // same intent.
        assertEquals(Arrays.asList(7, -1, result.data), delivered);
    }

    @Test
    public void menuCallbacksReachTheWindowAndPanel() {
        List<String> calls = new ArrayList<>();
        ToolbarDelegate delegate = new ToolbarDelegate();
        delegate.window = new PhoneWindow(context);
        MenuBuilder menu = new MenuBuilder(context);
        CallbackAdapter adapter = new CallbackAdapter(delegate, 0);
        // With no window callback set, openMenu still returns true.
        assertTrue(adapter.openMenu(menu));
        delegate.window.setCallback(recorder(Window.Callback.class, calls, true));
        // The proxy answers true, and this call logs "onMenuOpened108".
        assertTrue(adapter.openMenu(menu));
        // Closing logs "onPanelClosed108" on the window callback.
        adapter.onMenuClosed(menu, true);
        boolean[] showing = {true};
        // The toolbar reads showing[0] on each call, so the test can flip it between toggles.
        delegate.toolbar = () -> showing[0];
        PanelHolder holder = new PanelHolder();
        holder.decor = delegate;
        holder.callback = recorder(PanelCallback.class, calls, true);
        CallbackAdapter panel = new CallbackAdapter(holder, 0);
        // While the menu shows, toggling logs one more "onPanelClosed108".
        panel.togglePanel(menu);
        showing[0] = false;
        // While hidden, toggling prepares with feature 0 and, because prepare answered true, then
        // opens with 108.
        panel.togglePanel(menu);
        holder.callback = recorder(PanelCallback.class, calls, false);
        // A callback answering false stops after "onPreparePanel0", which is why the expected list
        // ends there.
        panel.togglePanel(menu);
        assertEquals(Arrays.asList("onMenuOpened108", "onPanelClosed108", "onPanelClosed108", "onPreparePanel0", "onMenuOpened108", "onPreparePanel0"), calls);
    }

    @Test
    public void futureCallbacksResumeFailOrReport() {
        List<Object> seen = new ArrayList<>();
        continuation.ResultCallback continuation = new continuation.ResultCallback() {
            @Override
            public void resume(Object value) {
                seen.add(value);
            }

            @Override
            public void fail(Throwable error) {
                seen.add(error);
            }
        };
        RuntimeException boom = new RuntimeException("boom");
        // Kind 7 resumes with the result, expected as the Long 5.
        new CallbackAdapter(continuation, 7).onResult(5);
        // Kind 6 resumes with null whatever the result.
        new CallbackAdapter(continuation, 6).onResult("ignored");
        // An IgnorableException also yields null, while boom reaches the continuation as the same
        // object.
        new CallbackAdapter(continuation, 6).onError(new futures.IgnorableException());
        new CallbackAdapter(continuation, 6).onError(boom);
        assertEquals(Arrays.asList(5L, null, null, boom), seen);
        // Kind 12 over an AudioInput is expected to log under the "Recorder" tag once for the
        // result and once for the error.
        CallbackAdapter release = new CallbackAdapter(new audio.AudioInput(), 12);
        release.onResult(null);
        release.onError(boom);
        assertEquals(2, ShadowLog.getLogsForTag("Recorder").size());
        codec.CodecHolder holder = new codec.CodecHolder();
        holder.logger = (level, message, error) -> seen.add(level);
        CallbackAdapter codecErrors = new CallbackAdapter(holder, 3);
        codecErrors.onError(ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "codec")));
        codecErrors.onError(boom);
        // Kind 3 logs a CodecException at level 1 and other errors at level 0; entries 0 to 3 of
        // seen came from the continuation calls.
        assertEquals(Arrays.asList(1, 0), seen.subList(4, 6));
    }

    @Test
    public void settingsResultSendsThePendingRequest() {
        List<Object> sent = new ArrayList<>();
        api.Store store = new api.Store();
        SettingsRequestState guard = new SettingsRequestState();
        guard.awaitingResult = true;
        guard.store = store;
        guard.dispatcher = (request, code) -> sent.addAll(Arrays.asList(request, code));
        location.ClientHolder holder = new location.ClientHolder();
        holder.guard = guard;
        CallbackAdapter adapter = new CallbackAdapter(holder, 0);
        // The first result clears awaitingResult but sends nothing while the store holds no
        // request.
        adapter.onSettingsResult(new settingsrequests.SettingsResponse());
        assertFalse(guard.awaitingResult);
        assertTrue(sent.isEmpty());
        store.request = new api.Request();
        adapter.onSettingsResult(new settingsrequests.SettingsResponse());
        // Once a request is stored, the next result dispatches it with code 2441.
        assertEquals(Arrays.asList(store.request, 2441), sent);
    }

    @Test
    public void objectsAreEncodedAsJson() {
        json.EncoderConfig encoders = new json.EncoderConfig();
        // This encoder writes only the x field of a Point.
        encoders.objectEncoders.put(Point.class, (json.ValueEncoder) (value, writer) -> writer.add("x", ((Point) value).x));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("list", Arrays.asList(1, 2));
        map.put("s", "x");
        map.put("n", 3);
        map.put("z", null);
        map.put("p", new Point(4, 5));
        CallbackAdapter adapter = new CallbackAdapter(encoders, 0);
        // Keys keep LinkedHashMap insertion order, null is written as null and lists become
        // arrays.
        assertEquals("{\"list\":[1,2],\"s\":\"x\",\"n\":3,\"z\":null,\"p\":{\"x\":4}}", adapter.toJson(map));
        encoders.objectEncoders.put(Point.class, (json.ValueEncoder) (value, writer) -> {
            throw new IOException();
        });
        // When an encoder throws IOException, toJson returns only what was written before the
        // failure, without throwing.
        assertEquals("[1,{", adapter.toJson(Arrays.asList(1, new Point())));
    }

    @Test
    public void settingsAreParsedByVersion() throws Exception {
        // The input's clock is fixed at 1000 ms so that expiry values are exact.
        CallbackAdapter adapter = new CallbackAdapter(new input.SettingsInput() {
            @Override
            public long currentTimeMillis() {
                return 1000;
            }
        }, 0);
        Settings v3 = adapter.parseSettings(new JSONObject("{settings_version:3,cache_duration:60,features:{collect_reports:false}}"));
        // Version 3 follows the JSON: 1000 + 60 × 1000 = 61000, and collect_reports false is kept.
        assertEquals(61000, v3.expiresAtMillis);
        assertFalse(v3.collectReports);
        Settings other = adapter.parseSettings(new JSONObject("{settings_version:2,cache_duration:60}"));
        // Any other version ignores cache_duration and falls back to 3600 seconds with reports on.
        assertEquals(3600, other.cacheDurationSeconds);
        assertTrue(other.collectReports);
        // JSON without settings_version makes parsing throw JSONException.
        assertThrows(JSONException.class, () -> adapter.parseSettings(new JSONObject()));
    }

    @Test
    public void keyIsSupportedWhenTheHostResolvesItsName() {
        control.Controller controller = new control.Controller();
        CallbackAdapter adapter = new CallbackAdapter(controller, 0);
        lookup.Key key = new lookup.Key();
        // The key is unsupported without a host, and still unsupported while its entry's name is
        // not among the resolver's names.
        assertFalse(adapter.isSupported(key));
        controller.host = new hosts.Host();
        controller.host.resolver = new hosts.Resolver();
        controller.registry = new hosts.Registry();
        hosts.Entry entry = new hosts.Entry();
        entry.name = "camera";
        controller.registry.entries.put(key, entry);
        assertFalse(adapter.isSupported(key));
        controller.host.resolver.names.add("camera");
        // Adding "camera" to the resolver's names makes the key supported.
        assertTrue(adapter.isSupported(key));
    }

    // The remote side: checks the token, answers status 0 on the callback binder the call carries.
    static class FakeRemote extends Binder {
        final List<Integer> codes = new ArrayList<>();
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Parcel.enforceInterface throws SecurityException unless the caller wrote the "svc"
            // interface token.
            data.enforceInterface("svc");
            // Codes are logged before the failure check, so failing calls are counted too.
            codes.add(code);
            if (failure != null) {
                // The exception goes into the reply, and the test expects the caller to rethrow
                // it.
                reply.writeException(failure);
                return true;
            }
            // Code 63 carries an int and a bundle ahead of the callback binder, so both are read
            // past.
            if (code == 63) {
                data.readInt();
                data.readBundle();
            }
            IBinder callback = data.readStrongBinder();
            Parcel status = Parcel.obtain();
            // A ResultBinder reading this status 0 completes its PendingResult with null; any
            // other status would fail it.
            status.writeInt(0);
            try {
                callback.transact(1, status, null, 0);
            } catch (Exception e) {
                // This onTransact declares no checked exceptions, so a failed callback becomes an
                // AssertionError.
                throw new AssertionError(e);
            }
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void binderCallsTransactWithTheirCodes() throws Exception {
        FakeRemote remote = new FakeRemote();
        binder.Proxy proxy = new binder.Proxy();
        proxy.descriptor = "svc";
        proxy.remote = remote;
        binder.BinderClient binderClient = new binder.BinderClient();
        binderClient.service = proxy;
        service.ServiceProxy serviceProxy = new service.ServiceProxy();
        location.LocationSettingsService settingsService = new location.LocationSettingsService();
        // Both services share the one fake remote and the "svc" descriptor.
        serviceProxy.remote = settingsService.remote = remote;
        serviceProxy.descriptor = settingsService.descriptor = "svc";
        service.ServiceClient serviceClient = new service.ServiceClient();
        serviceClient.service = serviceProxy;
        location.SettingsApiClient settingsClient = new location.SettingsApiClient();
        settingsClient.service = settingsService;
        List<PendingResult> results = Arrays.asList(new PendingResult(), new PendingResult(), new PendingResult());
        new CallbackAdapter(new parcels.RequestData(), 10).dispatchCall(binderClient, results.get(0));
        new CallbackAdapter(new options.OptionsData(), 15).dispatchCall(serviceClient, results.get(1));
        new CallbackAdapter(new settingsrequests.SettingsRequest(), 0).dispatchCall(settingsClient, results.get(2));
        // Kinds 10, 15 and 0 with their request types are expected to transact codes 1, 3 and 63,
        // in that order.
        assertEquals(Arrays.asList(1, 3, 63), remote.codes);
        for (PendingResult result : results) {
            // Each result was completed with null through the callback the remote answered.
            assertTrue(result.isDone() && result.get() == null);
        }
        assertThrows(IllegalArgumentException.class, () -> new CallbackAdapter(null, 0).dispatchCall(settingsClient, new PendingResult()));
        // A null request throws IllegalArgumentException before any transaction, so the count
        // stays at 3.
        assertEquals(3, remote.codes.size());
        remote.failure = new SecurityException("denied");
        // A failure written by the remote surfaces to the caller as the same exception type.
        assertThrows(SecurityException.class, () -> new CallbackAdapter(new parcels.RequestData(), 10).dispatchCall(binderClient, new PendingResult()));
    }

    @Test
    public void localizedStringIsFoundByName() {
        CallbackAdapter adapter = new CallbackAdapter(new localization.Localizer(context), 0);
        // "app_name" resolves to "Callbacks" both with no locale and with "fr-CA", while an
        // unknown name gives null.
        assertEquals("Callbacks", adapter.getLocalizedString("app_name", null));
        assertEquals("Callbacks", adapter.getLocalizedString("app_name", "fr-CA"));
        assertNull(adapter.getLocalizedString("no_such_string", "fr"));
    }
}
