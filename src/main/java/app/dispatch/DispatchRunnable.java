/*
 * Packs one of many small, unrelated tasks into a Runnable that can be handed to an executor. It
 * holds three untyped argument slots and an integer kind, and run() switches on kind to cast the
 * slots and carry out that task on the calling thread. The tasks include metric enqueueing,
 * personalization event logging, camera surface requests, video encoder session setup, codec
 * stopping, audio callback registration, plugin results, fragment effect completion and playback
 * queue updates. The typed constructors fix kind and the slot order. The general constructor
 * relies on the caller to pass slot values whose types match the chosen case; a mismatch shows up
 * as a ClassCastException only when run() executes.
 */
package app.dispatch;

import adapters.FutureAdapter;

import analyticsplugin.AnalyticsPlugin;

import app.CoreApp;

import audio.AudioInput;
import audio.AudioStreamHolder;
import audio.RecordingCallback;
import audio.RecordingStream;

import audiocompat.AudioRecordCompat;

import callbacks.MultiCallback;

import camera.CameraRequest;
import camera.CaptureError;
import camera.StreamRequest;

import checks.NullChecks;

import codec.CodecEncoder;
import codec.DataSpace;
import codec.EncodeFailure;
import codec.EncoderConfig;
import codec.EncoderConfigBuilder;
import codec.EncoderEventDispatcher;
import codec.EncoderListener;
import codec.ListenerTask;
import codec.ObservableSource;
import codec.SurfaceInput;

import collect.FrozenArrayList;
import collect.FrozenList;
import collect.ListBuilder;

import collections.CompactMap;

import common.ResultCallback;
import common.SessionCallback;
import common.StateNames;

import concurrent.ResultFuture;

import config.ConfigSnapshot;

import connector.EventConnector;
import connector.EventConnectorImpl;

import coreplugin.AppMessage;
import coreplugin.CorePlugin;
import coreplugin.OptionsMessage;

import crashplugin.CrashReportingPlugin;

import emoji.FontConfig;
import emoji.FontLoader;
import emoji.FontLoaderFactory;
import emoji.LoadCallbackRelay;

import encoder.DefaultConfigSupplier;
import encoder.EncoderConfigResolver;
import encoder.ResolvedEncoder;

import events.StreamCallback;

import executors.SerialExecutor;

import futures.FutureCompleter;
import futures.PendingFuture;

import futureutil.FutureChains;
import futureutil.ImmediateFailure;

import holders.LoggingState;

import jobs.ConfigureJob;

import messagingplugin.MessagingPlugin;

import metrics.AppState;
import metrics.GaugeData;
import metrics.MetricRecord;
import metrics.MetricRecordBuilder;
import metrics.RequestData;
import metrics.TraceData;

import observer.EntryNotifier;

import personalization.Personalization;

import pipeline.CameraHandle;
import pipeline.CaptureHolder;
import pipeline.ClockSource;
import pipeline.EncoderProfile;
import pipeline.SurfaceGroup;
import pipeline.SurfaceGroupImpl;
import pipeline.ValueObserver;

import player.PlayerComponent;
import player.PlayerHandle;

import preconditions.StateChecks;

import preview.PreviewOutputHost;

import profiles.ProfileConfigSupplier;

import quirks.QuirkRegistry;

import recorder.MediaSettings;
import recorder.SessionResolver;
import recorder.SurfaceRequestTask;
import recorder.SurfaceUpdate;
import recorder.VideoRecorder;
import recorder.VideoSettings;

import runnables.NotifyTask;

import source.PeriodId;

import support.PeriodQueueTracker;
import support.StateIndex;

import tasks.ResultSource;

import threads.ThreadUtil;

import tracking.EventCollector;

import transport.MetricsTransport;

import util.Support;

import values.ValueHolder;

import video.EncoderSession;
import video.StreamObserver;
import video.VideoOutputHost;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.Logger;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.SetUserIdTask;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.SessionManager;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.json.JSONObject;

/**
 * All fields are public and final, but the meaning and type of each slot depend entirely on kind.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Its type varies with kind: a host, transport, plugin, encoder, list, flag or callback, cast
     * in the matching case of run().
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects which task {@link #run()} performs.
     */
    public final int kind;

    /**
     * Builds the video surface-request task (kind 9), with the host in first, the request in
     * second and the completer in third.
     */
    public DispatchRunnable(VideoOutputHost outputHost, CameraRequest request, FutureCompleter completer) {
        this.kind = 9;
        this.first = outputHost;
        this.second = request;
        this.third = completer;
    }

    @Override
    public final void run() {
        // Kinds 0 to 28 each have their own case, and any other value, negative or larger, runs
        // the default metadata extraction.
        switch (kind) {
            case 0:
                // Delegates gauge setup to the session manager, passing the context and session
                // parameters from the second and third slots.
                SessionManager.initializeGauges((SessionManager) first, (Context) second, (SessionParams) third);
                return;
            case 1:
                RequestMonitor monitor = (RequestMonitor) first;
                // getClass() is called only for its side effect: it throws NullPointerException at
                // once if the monitor slot is null, and cases below repeat the pattern.
                monitor.getClass();
                Log.d("RequestMonitor", "RequestListener " + (RequestListener) second + " done " + monitor);
                // Removes the finished future from the monitor's listener collection so it is no
                // longer tracked; the log line above only records which listener finished.
                monitor.listeners.remove((PendingFuture) third);
                return;
            case 2:
                MetricsTransport gaugeTransport = (MetricsTransport) first;
                gaugeTransport.getClass();
                // Cases 2, 3 and 4 share this shape: a fresh record builder, prepareWrite, then a
                // payload written directly into the builder's instance; they differ only in
                // whether the payload is gauge, trace or request data.
                MetricRecordBuilder gaugeBuilder = MetricRecord.newBuilder();
                gaugeBuilder.prepareWrite();
                MetricRecord.setGauge((MetricRecord) gaugeBuilder.instance, (GaugeData) second);
                // The builder itself, not a built record, goes to the transport together with the
                // application state from the third slot.
                gaugeTransport.enqueue(gaugeBuilder, (AppState) third);
                return;
            case 3:
                MetricsTransport traceTransport = (MetricsTransport) first;
                traceTransport.getClass();
                MetricRecordBuilder traceBuilder = MetricRecord.newBuilder();
                traceBuilder.prepareWrite();
                MetricRecord.setTrace((MetricRecord) traceBuilder.instance, (TraceData) second);
                traceTransport.enqueue(traceBuilder, (AppState) third);
                return;
            case 4:
                MetricsTransport requestTransport = (MetricsTransport) first;
                requestTransport.getClass();
                MetricRecordBuilder requestBuilder = MetricRecord.newBuilder();
                requestBuilder.prepareWrite();
                MetricRecord.setRequest((MetricRecord) requestBuilder.instance, (RequestData) second);
                requestTransport.enqueue(requestBuilder, (AppState) third);
                return;
            case 5:
                Personalization personalization = (Personalization) first;
                String key = (String) second;
                ConfigSnapshot config = (ConfigSnapshot) third;
                // Logs at most one assignment per key and choiceId, and returns silently at each
                // guard below: no connector, empty metadata or values JSON, no metadata object for
                // the key, or an empty choiceId.
                LoggingState loggingState = personalization.loggingState;
                EventConnector connector = (EventConnector) loggingState.connectorProvider.get();
                if (connector != null) {
                    JSONObject metadata = config.personalizationMetadata;
                    // Both JSON objects must hold at least one entry; an empty metadata object or
                    // an empty values object skips logging even if the other is filled.
                    if (metadata.length() >= 1 && config.values.length() >= 1) {
                        JSONObject armMetadata = metadata.optJSONObject(key);
                        if (armMetadata != null) {
                            String choiceId = armMetadata.optString("choiceId");
                            if (!choiceId.isEmpty()) {
                                // The check and the store happen under the map's lock, so two runs
                                // for the same key and choiceId log only once. Example: key k
                                // stored with c1; a run with c1 returns here, and a run with c2
                                // stores c2 and logs.
                                Map choices = loggingState.loggedChoices;
                                synchronized (choices) {
                                    if (choiceId.equals(loggingState.loggedChoices.get(key))) {
                                        return;
                                    }
                                    loggingState.loggedChoices.put(key, choiceId);
                                }
                                // The bundle carries the key, its value from the config values,
                                // the personalization id, the arm index (-1 when absent) and the
                                // group.
                                Bundle bundle = new Bundle();
                                bundle.putString("arm_key", key);
                                bundle.putString("arm_value", config.values.optString(key));
                                bundle.putString("personalization_id", armMetadata.optString("personalizationId"));
                                bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1));
                                bundle.putString("group", armMetadata.optString("group"));
                                EventConnectorImpl connectorImpl = (EventConnectorImpl) connector;
                                // Two events are sent with the same first argument: the full
                                // assignment, then one carrying only the choiceId.
                                connectorImpl.logEvent("fp", "personalization_assignment", bundle);
                                Bundle choiceBundle = new Bundle();
                                choiceBundle.putString("_fpid", choiceId);
                                connectorImpl.logEvent("fp", "_fpc", choiceBundle);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                CaptureError captureError = (CaptureError) first;
                CaptureHolder holder = (CaptureHolder) second;
                // A non-null error takes priority: onError is called and the list in the third
                // slot is ignored; only a null error passes that list to onResults.
                if (captureError != null) {
                    holder.callback.onError(captureError);
                    return;
                } else {
                    holder.callback.onResults((List) third);
                    return;
                }
            case 7:
                ArrayList cameras = (ArrayList) first;
                Observer observer = (Observer) second;
                String cameraId = (String) third;
                try {
                    // Linear search for the first camera whose id equals cameraId; later cameras
                    // with the same id are never reached.
                    Object match = null;
                    for (Object candidate : cameras) {
                        if (NullChecks.equal(((CameraHandle) candidate).getId(), cameraId)) {
                            match = candidate;
                            break;
                        }
                    }
                    CameraHandle handle = (CameraHandle) match;
                    if (handle != null) {
                        LiveData stateData = handle.getStateData();
                        if (stateData != null) {
                            // observeForever attaches the observer without a lifecycle owner, so
                            // it stays registered until removeObserver is called on this LiveData.
                            stateData.observeForever(observer);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            case 8:
                FontLoaderFactory loaderFactory = (FontLoaderFactory) first;
                EmojiCompat.MetadataRepoLoaderCallback loadCallback = (EmojiCompat.MetadataRepoLoaderCallback) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                loaderFactory.getClass();
                try {
                    // A null config means the device has no emoji font provider; the exception
                    // thrown here goes to the catch below like any other failure.
                    FontConfig fontConfig = Support.createFontConfig(loaderFactory.context);
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) fontConfig.loader;
                    // The pool is assigned under the loader's own lock before load() is called, so
                    // the load started on the next line sees this executor.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor;
                    }
                    // On success the pool is handed on to the relay along with the callback
                    // instead of being shut down.
                    fontConfig.loader.load(new LoadCallbackRelay(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // Any failure, including the missing-provider case, is reported to the
                    // callback and the pool is shut down.
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 9:
                CameraRequest videoRequest = (CameraRequest) second;
                FutureCompleter videoCompleter = (FutureCompleter) third;
                VideoOutputHost videoHost = (VideoOutputHost) first;
                videoHost.getClass();
                try {
                    // The provider's handler runs synchronously here; the completer gets null when
                    // it returns normally.
                    videoHost.surfaceProvider.onSurfaceRequested(videoRequest);
                    videoCompleter.complete(null);
                    return;
                } catch (RuntimeException e) {
                    // A RuntimeException from the provider fails the completer instead of escaping
                    // run(); other Throwables are not caught.
                    videoCompleter.fail(e);
                    return;
                }
            case 10:
                // Runs the second slot when the host is active and the third otherwise; case 13
                // does the same for a preview host.
                if (((VideoOutputHost) first).active) {
                    ((Runnable) second).run();
                    return;
                } else {
                    ((Runnable) third).run();
                    return;
                }
            case 11:
                ((EntryNotifier) first).notifyEntry((StreamObserver) second, (Map.Entry) third);
                return;
            case 12:
                // Same flow as case 9 for a preview host, built by the PreviewOutputHost
                // constructor.
                CameraRequest previewRequest = (CameraRequest) second;
                FutureCompleter previewCompleter = (FutureCompleter) third;
                PreviewOutputHost previewHost = (PreviewOutputHost) first;
                previewHost.getClass();
                try {
                    previewHost.surfaceProvider.onSurfaceRequested(previewRequest);
                    previewCompleter.complete(null);
                    return;
                } catch (RuntimeException e2) {
                    previewCompleter.fail(e2);
                    return;
                }
            case 13:
                if (((PreviewOutputHost) first).active) {
                    ((Runnable) second).run();
                    return;
                } else {
                    ((Runnable) third).run();
                    return;
                }
            case 14:
                AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) first;
                String analyticsValue = (String) second;
                ResultSource analyticsResult = (ResultSource) third;
                try {
                    // Sets the analytics user id from the second slot by handing a SetUserIdTask
                    // to the measurement client, then sets the result right after execute returns.
                    FirebaseAnalytics firebaseAnalytics = analyticsPlugin.analytics;
                    if (firebaseAnalytics == null) {
                        // Either exception, the one from throwUninitialized or the
                        // NullPointerException from throw null, lands in the catch below and is
                        // passed to the result.
                        NullChecks.throwUninitialized("analytics");
                        throw null;
                    }
                    MeasurementClient measurement = firebaseAnalytics.client;
                    measurement.getClass();
                    measurement.execute(new SetUserIdTask(measurement, analyticsValue));
                    analyticsResult.setResult(null);
                    return;
                } catch (Exception e3) {
                    analyticsResult.setException(e3);
                    return;
                }
            case 15:
                CoreApp coreApp = (CoreApp) second;
                ResultSource coreResult = (ResultSource) third;
                ((CorePlugin) first).getClass();
                try {
                    // checkNotDeleted runs before each read of app state, the name and then the
                    // options.
                    coreApp.checkNotDeleted();
                    String appName = coreApp.name;
                    coreApp.checkNotDeleted();
                    OptionsMessage optionsMessage = CorePlugin.toOptionsMessage(coreApp.options);
                    Boolean dataCollection = coreApp.dataCollectionEnabled();
                    // The plugin constants come from the registry's task through Support.awaitTask
                    // before the message is assembled.
                    Map pluginConstants = (Map) Support.awaitTask(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(coreApp));
                    AppMessage appMessage = new AppMessage();
                    // A missing name or missing constants become an IllegalStateException, which
                    // the catch reports, so a partly filled message is never returned.
                    if (appName == null) {
                        throw new IllegalStateException("Nonnull field \"name\" is null.");
                    }
                    appMessage.name = appName;
                    appMessage.options = optionsMessage;
                    appMessage.dataCollectionEnabled = dataCollection;
                    if (pluginConstants == null) {
                        throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                    }
                    appMessage.pluginConstants = pluginConstants;
                    coreResult.setResult(appMessage);
                    return;
                } catch (Exception e4) {
                    coreResult.setException(e4);
                    return;
                }
            case 16:
                ResultSource crashResult = (ResultSource) second;
                CoreApp crashApp = (CoreApp) third;
                CrashReportingPlugin crashPlugin = (CrashReportingPlugin) first;
                try {
                    // Non-default apps get an empty map. Only the app named [DEFAULT] gets the
                    // collection flag, and that flag is read from CoreApp.getDefault() rather than
                    // from crashApp.
                    AbstractMap crashMap = new CompactMap(0);
                    crashApp.checkNotDeleted();
                    if (crashApp.name.equals("[DEFAULT]")) {
                        crashMap.put("isCrashlyticsCollectionEnabled", CrashReportingPlugin.isCollectionEnabled(crashPlugin, CoreApp.getDefault()));
                    }
                    crashResult.setResult(crashMap);
                    return;
                } catch (Exception e5) {
                    crashResult.setException(e5);
                    return;
                }
            case 17:
                Map arguments = (Map) second;
                ResultSource messagingResult = (ResultSource) third;
                ((MessagingPlugin) first).getClass();
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    // A missing enabled entry makes requireNonNull throw NullPointerException, and
                    // a non-Boolean value throws ClassCastException; both reach the result through
                    // the catch.
                    Object enabled = arguments.get("enabled");
                    Objects.requireNonNull(enabled);
                    messaging.setAutoInitEnabled((Boolean) enabled);
                    AbstractMap messagingMap = new CompactMap(0);
                    // The flag is read back from the instance after being set, so the result
                    // reports the stored state rather than echoing the argument.
                    messagingMap.put("isAutoInitEnabled", messaging.autoInit.isEnabled());
                    messagingResult.setResult(messagingMap);
                    return;
                } catch (Exception e6) {
                    messagingResult.setException(e6);
                    return;
                }
            case 18:
                ViewGroup container = (ViewGroup) first;
                // Both the container and the effect are checked for null before either is used.
                NullChecks.requireParameter(container, "$container");
                DefaultSpecialEffectsController.AnimationEffect effect = (DefaultSpecialEffectsController.AnimationEffect) third;
                NullChecks.requireParameter(effect, "this$0");
                // The view transition is ended before the operation completes the effect.
                container.endViewTransition((View) second);
                effect.animationInfo.operation.completeEffect(effect);
                return;
            case 19:
                SurfaceRequestTask task = (SurfaceRequestTask) first;
                StreamRequest streamRequest = (StreamRequest) second;
                ClockSource clockSource = (ClockSource) third;
                task.getClass();
                // A request that is already serviced is only logged; no new session is created and
                // the recorder is left untouched.
                if (streamRequest.isServiced()) {
                    Logger.w("Recorder", "Ignore the SurfaceRequest " + streamRequest + " isServiced: " + streamRequest.isServiced() + " VideoEncoderSession: " + task.recorder.encoderSession + " has been configured with a persistent in-progress recording.");
                    return;
                }
                EncoderSession currentSession = task.recorder.encoderSession;
                // Ordinals 0, 2 and 4 always lead to a new session, and any ordinal other than 0
                // to 4 throws. Ordinals 1 and 3 ignore the request when the current session
                // already holds this same request object and no reconfigure is needed. Example:
                // ordinal 1, same request, shouldReconfigure false, so warn and return.
                switch (StateIndex.ordinal(currentSession.state)) {
                    case 0:
                    case 2:
                    case 4:
                        break;
                    case 1:
                    case 3:
                        if (currentSession.streamRequest != streamRequest || task.recorder.shouldReconfigure()) {
                            break;
                        } else {
                            Logger.w("Recorder", "Ignore the SurfaceRequest " + streamRequest + " isServiced: " + streamRequest.isServiced() + " VideoEncoderSession: " + task.recorder.encoderSession + " has been configured with a persistent in-progress recording.");
                            return;
                        }
                    default:
                        throw new IllegalStateException("State " + StateNames.name(currentSession.state) + " is not handled");
                }
                VideoRecorder recorder = task.recorder;
                // The new session shares the recorder's encoder factory and both executors, but
                // becomes current only further down.
                EncoderSession newSession = new EncoderSession(recorder.encoderFactory, recorder.executor, recorder.serialExecutor);
                MediaSettings mediaSettings = (MediaSettings) VideoRecorder.settingsOf(task.recorder.mediaSettings);
                CameraRequest cameraRequest = streamRequest.request;
                // resolve yields the MIME type and an optional profile. With a profile the config
                // comes from ProfileConfigSupplier, otherwise from DefaultConfigSupplier; both
                // receive the request's resolution and frame-rate range.
                ResolvedEncoder resolved = EncoderConfigResolver.resolve(cameraRequest, mediaSettings, task.recorder.capabilities);
                VideoSettings videoSettings = mediaSettings.videoSettings;
                Size resolution = streamRequest.resolution;
                Range frameRateRange = streamRequest.frameRateRange;
                EncoderProfile profile = resolved.profile;
                EncoderConfig encoderConfig = (EncoderConfig) (profile != null
                        ? new ProfileConfigSupplier(resolved.mimeType, clockSource, videoSettings, resolution, profile, cameraRequest, frameRateRange, 5)
                        : new DefaultConfigSupplier(resolved.mimeType, clockSource, videoSettings, resolution, cameraRequest, frameRateRange)).get();
                boolean dataSpaceWorkaround = task.recorder.dataSpaceWorkaround;
                // Only a config whose data space is UNSET can be rebuilt; one that already names a
                // data space is kept as is.
                if (encoderConfig.dataSpace == DataSpace.UNSET) {
                    MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) QuirkRegistry.instance.find(MediaCodecDefaultDataSpaceQuirk.class);
                    // Rebuild the config with an explicit data space when the device quirk applies.
                    if (dataSpaceWorkaround && quirk != null) {
                        EncoderConfigBuilder builder = new EncoderConfigBuilder();
                        builder.mimeType = encoderConfig.mimeType;
                        builder.profile = encoderConfig.profile;
                        builder.inputTimebase = encoderConfig.inputTimebase;
                        builder.resolution = encoderConfig.resolution;
                        builder.colorFormat = encoderConfig.colorFormat;
                        builder.dataSpace = encoderConfig.dataSpace;
                        builder.frameRate = encoderConfig.frameRate;
                        builder.captureFrameRate = encoderConfig.captureFrameRate;
                        builder.keyFrameInterval = encoderConfig.keyFrameInterval;
                        builder.bitrate = encoderConfig.bitrate;
                        // Overrides the dataSpace copied a few lines up; every other field is
                        // carried over unchanged from the resolved config.
                        builder.dataSpace = DataSpace.STANDARD;
                        encoderConfig = builder.build();
                    }
                }
                // Stored on the recorder before configuring starts, so it holds this config
                // whether or not configure later succeeds.
                task.recorder.encoderConfig = encoderConfig;
                ResultFuture configured;
                // A freshly built session is expected at ordinal 0; any other state yields an
                // already-failed future instead of starting configuration.
                if (StateIndex.ordinal(newSession.state) != 0) {
                    IllegalStateException error = new IllegalStateException("configure() shouldn't be called in "
                            .concat(StateNames.name(newSession.state)));
                    configured = new ImmediateFailure(error, 1);
                } else {
                    // State moves to 2, and the ready and release futures are created before the
                    // configure job is started.
                    newSession.state = 2;
                    newSession.streamRequest = streamRequest;
                    Logger.d("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                    newSession.readyFuture = FutureAdapter.create(new SessionResolver(newSession, 0));
                    newSession.releaseFuture = FutureAdapter.create(new SessionResolver(newSession, 1));
                    PendingFuture configureFuture = FutureAdapter.create(new ConfigureJob(newSession, streamRequest, encoderConfig, 12));
                    // SessionCallback runs on the session's serial executor, while the recorder
                    // side observes configured rather than configureFuture directly.
                    FutureChains.addCallback(configureFuture, new SessionCallback(newSession, 9), (SerialExecutor) newSession.executor);
                    configured = FutureChains.detached(configureFuture);
                }
                VideoRecorder activeRecorder = task.recorder;
                // The new session becomes current whether configuration succeeds or fails;
                // MultiCallback then handles the outcome on the recorder's executor.
                activeRecorder.encoderSession = newSession;
                FutureChains.addCallback(configured, new MultiCallback(task, newSession, 15), activeRecorder.executor);
                return;
            case 20:
                // checkState fails unless this runs on the main thread. The flag is set first,
                // then the update is dropped from both the config's pending list and the active
                // updates.
                StateChecks.checkState("Surface update cancellation should only occur on main thread.", ThreadUtil.isMainThread());
                ((AtomicBoolean) first).set(true);
                SurfaceUpdate surfaceUpdate = (SurfaceUpdate) third;
                SurfaceGroup surfaceGroup = (SurfaceGroupImpl) second;
                ((ArrayList) surfaceGroup.config.pendingUpdates).remove(surfaceUpdate);
                surfaceGroup.activeUpdates.remove(surfaceUpdate);
                return;
            case 21:
                AudioInput audioInput = (AudioInput) first;
                // Callbacks can be registered only at ordinal 0; ordinals 1 and 2 raise
                // AssertionError, and any higher ordinal returns without registering anything.
                switch (StateIndex.ordinal(audioInput.state)) {
                    case 0:
                        audioInput.callbackExecutor = (SerialExecutor) second;
                        audioInput.callback = (MultiCallback) third;
                        return;
                    case 1:
                    case 2:
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    default:
                        return;
                }
            case 22:
                RecordingStream recordingStream = ((AudioStreamHolder) first).stream;
                StreamCallback streamCallback = (StreamCallback) second;
                SerialExecutor callbackExecutor = (SerialExecutor) third;
                // Setting a callback is refused once the stream has started, and checkNotReleased
                // rejects a released stream; both checks run before any field changes.
                StateChecks.checkState("AudioStream can not be started when setCallback.", !recordingStream.started.get());
                recordingStream.checkNotReleased();
                recordingStream.callback = streamCallback;
                recordingStream.callbackExecutor = callbackExecutor;
                // On API 29 and above, the old recording callback is unregistered and one
                // RecordingCallback per stream is created lazily, then registered with the new
                // executor. A second call therefore re-registers the same object; below API 29
                // only the two fields change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RecordingCallback previousCallback = recordingStream.recordingCallback;
                    if (previousCallback != null) {
                        AudioRecordCompat.unregisterCallback(recordingStream.audioRecord, previousCallback);
                    }
                    if (recordingStream.recordingCallback == null) {
                        recordingStream.recordingCallback = new RecordingCallback(recordingStream);
                    }
                    AudioRecordCompat.registerCallback(recordingStream.audioRecord, callbackExecutor, recordingStream.recordingCallback);
                    return;
                }
                return;
            case 23:
                ResultCallback resultCallback = (ResultCallback) first;
                // A null callback means the error is dropped; otherwise the two strings are passed
                // as the first two arguments with null as the third.
                if (resultCallback != null) {
                    resultCallback.error((String) second, (String) third, null);
                    return;
                }
                return;
            case 24:
                // Wraps the message and cause into an EncodeFailure; the int given to the matching
                // constructor is not stored, so it plays no part here.
                EncodeFailure failure = new EncodeFailure((String) second, (Throwable) third);
                ((EncoderListener) first).onEncodeError(failure);
                return;
            case 25:
                CodecEncoder codecEncoder = (CodecEncoder) first;
                ArrayList returnedBuffers = (ArrayList) second;
                Runnable onStopped = (Runnable) third;
                // State 8 skips every codec call; any other state stops or flushes the codec
                // before onStopped runs.
                if (codecEncoder.state != 8) {
                    if (!returnedBuffers.isEmpty()) {
                        Logger.d(codecEncoder.tag, "encoded data and input buffers are returned");
                    }
                    // A surface-input encoder whose surface is still attached, on a device without
                    // the stop-after-surface-removal quirk, is stopped or flushed according to
                    // useStop and marked codecReset. Every other encoder gets a plain stop with
                    // codecReset unchanged.
                    if ((codecEncoder.input instanceof SurfaceInput) && !codecEncoder.surfaceDetached && QuirkRegistry.instance.find(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (codecEncoder.useStop) {
                            Logger.d(codecEncoder.tag, "mMediaCodec.stop()");
                            codecEncoder.mediaCodec.stop();
                        } else {
                            Logger.d(codecEncoder.tag, "mMediaCodec.flush()");
                            codecEncoder.mediaCodec.flush();
                        }
                        codecEncoder.codecReset = true;
                    } else {
                        Logger.d(codecEncoder.tag, "mMediaCodec.stop()");
                        codecEncoder.mediaCodec.stop();
                    }
                }
                // onStopped runs after the codec call and before any release, reset or state
                // change.
                onStopped.run();
                // The state is read only after onStopped has run, so any state change made by that
                // runnable decides the branch below.
                int stateBeforeStop = codecEncoder.state;
                // State 7 releases the encoder and stops here, with no reset and no state change.
                if (stateBeforeStop == 7) {
                    codecEncoder.release();
                    return;
                }
                // resetCodec is skipped when codecReset is already true, for example after the
                // stop-or-flush branch above.
                if (!codecEncoder.codecReset) {
                    codecEncoder.resetCodec();
                }
                // The encoder returns to state 1. From 5 it then restarts, and from 6 it restarts
                // and resumes; for example, state 6 leads to reset if needed, setState(1),
                // restart(), resumeAfterRestart().
                codecEncoder.setState(1);
                if (stateBeforeStop == 5 || stateBeforeStop == 6) {
                    codecEncoder.restart();
                    if (stateBeforeStop == 6) {
                        codecEncoder.resumeAfterRestart();
                        return;
                    }
                    return;
                }
                return;
            case 26:
                ObservableSource source = (ObservableSource) first;
                Map observers = source.observers;
                ValueObserver valueObserver = (ValueObserver) second;
                valueObserver.getClass();
                Executor observerExecutor = (Executor) third;
                observerExecutor.getClass();
                // A repeat registration of the same observer replaces its executor, since
                // observers is a map keyed by observer.
                observers.put(valueObserver, observerExecutor);
                ValueHolder value = source.currentValue;
                // The current value is posted right away on the observer's own executor, so a new
                // observer gets a value without waiting for the next change.
                observerExecutor.execute(new NotifyTask(valueObserver, value, 15));
                return;
            case 27:
                Executor listenerExecutor = (Executor) second;
                EncoderListener listener = (EncoderListener) third;
                CodecEncoder dispatchedEncoder = ((EncoderEventDispatcher) first).encoder;
                // Nothing is posted once the encoder is in state 8.
                if (dispatchedEncoder.state != 8) {
                    try {
                        // A null listener throws NullPointerException, which is not caught here;
                        // only RejectedExecutionException is caught and logged as a warning.
                        Objects.requireNonNull(listener);
                        listenerExecutor.execute(new ListenerTask(listener, 1));
                        return;
                    } catch (RejectedExecutionException e7) {
                        Logger.w(dispatchedEncoder.tag, "Unable to post to the supplied executor.", e7);
                        return;
                    }
                }
                return;
            case 28:
                PlayerComponent component = (PlayerComponent) first;
                component.getClass();
                // The built list replaces the tracked queue. For a non-empty list the first entry
                // becomes the playing period and the third slot the reading period, which must be
                // non-null; an empty list leaves both unchanged.
                FrozenArrayList periods = ((ListBuilder) second).build();
                EventCollector collector = component.collector;
                PlayerHandle player = collector.player;
                player.getClass();
                PeriodQueueTracker queueTracker = collector.queueTracker;
                queueTracker.getClass();
                queueTracker.queue = FrozenList.copyOf(periods);
                if (!periods.isEmpty()) {
                    queueTracker.playingPeriod = (PeriodId) periods.get(0);
                    PeriodId readingId = (PeriodId) third;
                    readingId.getClass();
                    queueTracker.readingPeriod = readingId;
                }
                // A current period is derived only when none is set yet, from the player, the new
                // queue, the playing period and the period table.
                if (queueTracker.currentPeriod == null) {
                    queueTracker.currentPeriod = PeriodQueueTracker.resolveCurrentPeriod(player, queueTracker.queue, queueTracker.playingPeriod, queueTracker.periodTable);
                }
                // Finally refreshes the tracker against the player's present timeline.
                queueTracker.update(player.getTimeline());
                return;
            default:
                // Reached for any kind outside 0 to 28; reads the stream and fills the given
                // metadata through the external parser.
                ExternalParser.extractMetadata((ExternalParser) first, (InputStream) second, (Metadata) third);
                return;
        }
    }

    /**
     * Builds the preview surface-request task (kind 12), with the same slot order as the video
     * constructor.
     */
    public DispatchRunnable(PreviewOutputHost outputHost, CameraRequest request, FutureCompleter completer) {
        this.kind = 12;
        this.first = outputHost;
        this.second = request;
        this.third = completer;
    }

    /**
     * Builds the encoder-error task (kind 24); the int argument is accepted but not kept.
     */
    public DispatchRunnable(EncoderListener listener, int i, String message, Throwable cause) {
        this.kind = 24;
        this.first = listener;
        this.second = message;
        this.third = cause;
    }

    /**
     * kind is taken exactly as given, and the slots must hold the types that the matching case
     * casts them to.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
