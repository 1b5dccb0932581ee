/*
 * Bundles many unrelated callback roles into one object: the int kind picks a branch in the shared
 * methods, and the public target holds the object each role works on. Constructors fix kind and
 * usually target. Each interface method then casts target to the type its role expects, so a
 * method called on an adapter built for another role fails with ClassCastException. The main paths
 * are these: the blur setters check their input; the config constructor rewrites a config that
 * createFlow later copies; dispatchCall writes a Parcel and runs a binder transaction; onResult
 * and onError send outcomes to a continuation, a log or a codec reporter.
 */
package app.callback;

import events.Listener;

import quirks.QuirkSource;

import config.FlowFactory;
import config.Flow;
import config.SharingMode;
import config.Config;
import config.Configs;

import responses.Responder;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaCodec;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.camera.core.Logger;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hosts.Sink;

import com.google.android.gms.internal.measurement.BaseProxy;
import com.google.android.gms.internal.measurement.SettingsRequestState;

import binder.Proxy;

import location.LocationSettingsService;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import toolbar.ToolbarDelegate;
import toolbar.PanelHolder;
import toolbar.PanelCallback;

import menu.CloseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import state.StateTransformer;

import fragments.FragmentLookup;

public class CallbackAdapter implements holders.ListenerHolder, FlowFactory, api.ResultHandler, results.SenderResultHandler, progress.ProgressListener, callbacks.SettingsCallback, Sink, api.ErrorHandler, MenuBuilder.Callback, CloseHandler, StateTransformer {
    // selects which behaviour the shared callback methods take
    public final int kind;
    /**
     * Set by the constructors or assigned directly, since it is public; its runtime type must
     * match what the called method casts it to.
     */
    public Object target;

    /**
     * Leaves target null, so only methods that never read target work until a caller assigns it.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Registers a message handler, built from this adapter and 29, on a string-codec channel of
     * the given messenger; target stays null.
     */
    public CallbackAdapter(io.flutter.plugin.common.BinaryMessenger messenger) {
        kind = 0;
        handlers.MessageHandler handler = new handlers.MessageHandler(this, 29);
        new channels.Channel(messenger, "flutter/spellcheck", channels.Codecs.STRING, null).setHandler(handler);
    }

    /**
     * Wraps the flag in an AtomicBoolean so it can be changed and read atomically through target.
     */
    public CallbackAdapter(boolean flag) {
        kind = 1;
        target = new AtomicBoolean(flag);
    }

    /**
     * Only the parser is kept as target; the caller supplies the kind.
     */
    public CallbackAdapter(client.Context apiContext, parser.Parser parser, int kind) {
        this.kind = kind;
        target = parser;
    }

    /**
     * Validates and edits the passed config in place, so createFlow and getConfig later see the
     * forced sharing mode, target class and session id.
     */
    public CallbackAdapter(Config mutableConfig) {
        kind = 8;
        target = mutableConfig;
        config.Option classOption = targets.Keys.TARGET_CLASS;
        Class targetClass = (Class) mutableConfig.retrieve(classOption, null);
        // A null class means none was preset, which is accepted; any class other than StreamTarget
        // is rejected before anything is written.
        if (targetClass != null && !targetClass.equals(streaming.StreamTarget.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }

        mutableConfig.insert(Flow.SHARING_MODE, SharingMode.STREAM_SHARING);
        mutableConfig.insert(classOption, streaming.StreamTarget.class);
        config.Option sessionOption = targets.Keys.SESSION_ID;
        // An existing session id is kept; only a missing one is generated, as the canonical class
        // name, a dash and a random UUID.
        if (mutableConfig.retrieve(sessionOption, null) == null) {
            mutableConfig.insert(sessionOption, streaming.StreamTarget.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    public CallbackAdapter(TextView view) {
        kind = 5;
        target = new text.ViewHolder(view);
    }

    public CallbackAdapter(QuirkSource source) {
        kind = 4;
        target = (IncorrectJpegMetadataQuirk) source.get(IncorrectJpegMetadataQuirk.class);
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The defaults, radius 20 and alpha 0.7, lie inside the ranges that setRadius and setAlpha
     * enforce.
     */
    public CallbackAdapter() {
        kind = 14;
        blur.BlurOptions defaults = new blur.BlurOptions();
        defaults.radius = 20;
        defaults.style = blur.BlurStyle.DEFAULT;
        defaults.alpha = 0.7;
        target = defaults;
    }

    @Override
    public void setListener(Listener listener) {
        blur.BlurOptions builder = (blur.BlurOptions) target;
        // The listener is stored in the style field and replaces the default style.
        builder.style = listener;
    }

    @Override
    public void setRadius(int radius) {
        ((blur.BlurOptions) target).radius = radius;
        // Accepts 10 through 50 inclusive: 10 passes and 51 throws. The field is written before
        // this check, so a rejected value stays in the options.
        if (10 > radius || radius >= 51) {
            throw new IllegalArgumentException("Radius not within bounds.");
        }
    }

    @Override
    public void setInputPoints(ArrayList points) {
        blur.BlurOptions builder = (blur.BlurOptions) target;
        builder.points = points;
        // An empty list throws after being stored.
        if (points.isEmpty()) {
            throw new IllegalArgumentException("No input points.");
        }
    }

    @Override
    public void setAlpha(double alpha) {
        ((blur.BlurOptions) target).alpha = alpha;
        // The negated comparisons also reject NaN, since both comparisons are false for it; 0.0
        // and 1.0 pass.
        if (!(0.0 <= alpha) || !(alpha <= 1.0)) {
            throw new IllegalArgumentException("Opacity must be in range [0, 1]");
        }
    }

    /**
     * Unlike radius and alpha, scale has no range check.
     */
    @Override
    public void setScale(double scale) {
        ((blur.BlurOptions) target).scale = scale;
    }

    @Override
    public Flow createFlow() {
        // Copies the config, so later edits to target do not reach a flow that was already
        // created.
        return new streaming.ConfigFlow(Configs.copyOf((Config) target));
    }

    @Override
    public Config getConfig() {
        return (Config) target;
    }

    @Override
    public void onIntentSenderResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        FragmentManager manager = (FragmentManager) target;
        // Results are matched to launches oldest first; the entry is removed even when no fragment
        // is later found for it.
        FragmentManager.LaunchedFragmentInfo info = (FragmentManager.LaunchedFragmentInfo) manager.launchedFragments.pollFirst();
        // With no pending launch, the result is logged and dropped.
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        FragmentLookup store = manager.fragmentStore;
        String who = info.who;
        Fragment fragment = store.find(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        // Delivers the request code saved at launch together with the result code and data of the
        // result.
        fragment.onActivityResult(info.requestCode, result.resultCode, result.data);
    }

    @Override
    public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
        ((ToolbarDelegate) target).dismissMenu(menu);
    }

    @Override
    public boolean openMenu(MenuBuilder menu) {
        Window.Callback callback = ((ToolbarDelegate) target).window.getCallback();
        // Forwards only when the window has a callback; the menu is reported as opened either way.
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }

        return true;
    }

    @Override
    public boolean onMenuItemClicked(MenuBuilder menu, MenuItem menuItem) {
        // Returns false, so item clicks are not handled here.
        return false;
    }

    @Override
    public void togglePanel(MenuBuilder menu) {
        PanelHolder holder = (PanelHolder) target;
        boolean showing = holder.decor.toolbar.isMenuShowing();
        PanelCallback callback = holder.callback;
        // A showing menu is closed; otherwise it is opened only when onPreparePanel, given no
        // view, returns true.
        if (showing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public void onStopped(int i) {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onResult(Object o) {
        // Only kinds 6, 7 and 12 react; for every other kind a result is ignored.
        switch (kind) {
            case 6 -> {
                Responder.resume(null, (continuation.ResultCallback) target);
            }
            // The result must be an Integer, which is widened to a long; 5 resumes the
            // continuation with 5L.
            case 7 -> Responder.resume(((Integer) o).longValue(), (continuation.ResultCallback) target);
            case 12 -> {
                // Logs the hash code of the audio input in hexadecimal, e.g. 255 as 0xff.
                Logger.d("Recorder", String.format("Released audio source successfully: 0x%x", ((audio.AudioInput) target).hashCode()));
            }
            default -> {
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 6, 7 -> {
                // An IgnorableException ends the continuation as a success with null instead of a
                // failure.
                if (error instanceof futures.IgnorableException) {
                    Responder.resume(null, (continuation.ResultCallback) target);
                } else {
                    Responder.fail(error, (continuation.ResultCallback) target);
                }
            }
            case 12 ->
                    Logger.d("Recorder", String.format("An error occurred while attempting to release audio source: 0x%x", ((audio.AudioInput) target).hashCode()));
            // Every kind other than 6, 7 and 12 lands here and needs a CodecHolder target.
            default -> {
                codec.CodecHolder holder = (codec.CodecHolder) target;
                // Codec exceptions are reported with code 1 and keep their specific type; any
                // other error uses code 0.
                if (error instanceof MediaCodec.CodecException) {
                    holder.logger.report(1, error.getMessage(), (MediaCodec.CodecException) error);
                    return;
                }
                holder.logger.report(0, error.getMessage(), error);
            }
        }
    }

    @Override
    public void onProgressChanged(int i, float f) {
    }

    @Override
    public void onSettingsResult(settingsrequests.SettingsResponse response) {
        // The flag is cleared and the request read under the guard's lock, so both happen as one
        // step; the send itself runs outside the lock.
        SettingsRequestState guard = ((location.ClientHolder) target).guard;
        api.Request request;
        synchronized (guard) {
            guard.awaitingResult = false;
            request = guard.store.request;
        }
        // With no stored request nothing is sent.
        if (request != null) {
            guard.dispatcher.send(request, 2441);
        }
    }

    public String toJson(Object o) {
        StringWriter sw = new StringWriter();
        try {
            json.EncoderConfig encoderConfig = (json.EncoderConfig) target;
            // A new writer is built for each call from the encoders and the null handling of the
            // config in target.
            json.JsonValueWriter valueWriter = new json.JsonValueWriter(sw, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            valueWriter.add(o);
            // Closing before flushing pushes all written output into the StringWriter before it is
            // read.
            valueWriter.close();
            valueWriter.writer.flush();
        } catch (IOException e) {
        }
        return sw.toString();
    }

    public settings.Settings parseSettings(JSONObject jsonObject) throws JSONException {
        settings.Transform transform;
        // A missing "settings_version" key makes getInt throw JSONException.
        int settingsVersion = jsonObject.getInt("settings_version");
        // Only version 3 gets the V3 transform; any other version is logged and parsed with the
        // default transform.
        if (settingsVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
            transform = new transforms.DefaultTransform(1);
        } else {
            transform = new transforms.V3Transform(1);
        }
        return transform.parse((input.SettingsInput) target, jsonObject);
    }

    @Override
    public boolean isSupported(lookup.Key key) {
        control.Controller controller = (control.Controller) target;
        hosts.Host host = controller.host;
        // Without a host the key is never supported; with one, support means the host resolver
        // matches the registered name for the key.
        if (host != null) {
            String name = ((hosts.Entry) controller.registry.entries.get(key)).name;
            if (host.resolver.matches(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispatchCall(Object remote, Object completion) {
        try {
            // Each branch writes its arguments into a Parcel and runs a binder transaction, with a
            // new callback binder that completes the pending result.
            switch (kind) {
                case 10: {
                    clients.BaseClient baseClient = (binder.BinderClient) remote;
                    pending.PendingResult result = (pending.PendingResult) completion;
                    replies.ResultBinder callback = new replies.ResultBinder(result);
                    Proxy proxy = (Proxy) baseClient.getService();
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(proxy.descriptor);
                    data.writeStrongBinder(callback);
                    parcels.RequestData request = (parcels.RequestData) target;
                    // The 1 marks that a non-null parcelable follows, the usual binder convention,
                    // and it must come right before the request data.
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    Parcel reply = Parcel.obtain();
                    // The finally recycles both parcels even when the transaction or readException
                    // throws.
                    try {
                        proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                        // Rethrows any exception that the remote side wrote into the reply.
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
                case 15: {
                    clients.BaseClient baseClient = (service.ServiceClient) remote;
                    pending.PendingResult result = (pending.PendingResult) completion;
                    service.ServiceCallback callback = new service.ServiceCallback(2, result);
                    BaseProxy serviceProxy = (service.ServiceProxy) baseClient.getService();
                    options.OptionsData requestOptions = (options.OptionsData) target;
                    Parcel data = serviceProxy.obtainAndWriteInterfaceToken();
                    data.writeStrongBinder(callback);
                    // The callback binder is written before the options; the remote side reads
                    // fields in write order, so that order must stay.
                    service.ServiceParcels.write(data, requestOptions);
                    serviceProxy.transactAndReadExceptionReturnVoid(data, 3);
                    return;
                }
                default: {
                    pending.PendingResult result = (pending.PendingResult) completion;
                    clients.BaseClient baseClient = (location.SettingsApiClient) remote;
                    settingsrequests.SettingsRequest request = (settingsrequests.SettingsRequest) target;
                    // Rejects a null request with this message before anything is written to a
                    // Parcel.
                    clients.Checks.check("locationSettingsRequest can't be null", request != null);
                    BaseProxy settingsService = (LocationSettingsService) baseClient.getService();
                    location.StatusCallback callback = new location.StatusCallback(0, result);
                    Parcel data = settingsService.obtainAndWriteInterfaceToken();
                    // Writes the request, the callback binder, then a null string; this order must
                    // match what the service reads.
                    location.Parcels.write(data, request);
                    data.writeStrongBinder(callback);
                    data.writeString(null);
                    settingsService.transactAndReadExceptionReturnVoid(data, 63);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Sends every failure, checked exceptions included, out unchanged as an undeclared
            // throwable.
            throw rethrow(thrown);
        }
    }

    /**
     * With a null language the app context is used; otherwise a copy of its configuration with the
     * new locale gives a localized context. For example, "title" with "fr" returns the French
     * string when one exists.
     */
    public String getLocalizedString(String name, String language) {
        localization.Localizer localizer = (localization.Localizer) target;
        Context localized = localizer.context;
        if (language != null) {
            Locale locale = localization.Localizer.toLocale(language);
            Configuration configuration = new Configuration(localizer.context.getResources().getConfiguration());
            configuration.setLocale(locale);
            localized = localizer.context.createConfigurationContext(configuration);
        }
        // The package name always comes from the base context, so both lookups search the same
        // package.
        String packageName = localizer.context.getPackageName();
        Resources resources = localized.getResources();
        int identifier = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name, and the method then
        // returns null.
        if (identifier == 0) {
            return null;
        }
        return localized.getResources().getString(identifier);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged; the return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
