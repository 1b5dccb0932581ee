/*
 * Exercises the camera, encoder, audio, emoji font, fragment effect and player-queue kinds of
 * DispatchRunnable under Robolectric. Shared fixtures build a VideoRecorder whose observable media
 * settings ask for H.264 at 1000 bps, register a matching encoder with ShadowMediaCodec, and
 * derive a CodecEncoder whose listener appends to the events list. Most tests run a job inline and
 * read results from events or from fields on the targets. Others cover a job run off the main
 * thread and a job handed to a thread pool. The static QuirkRegistry is cleared in a finally block
 * so a quirk added in one test cannot reach others.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.fragment.app.DefaultSpecialEffectsController;
import camera.CameraRequest;
import camera.CaptureError;
import camera.StreamRequest;
import codec.CodecEncoder;
import codec.DataSpace;
import codec.EncodeFailure;
import codec.EncoderConfig;
import codec.EncoderListener;
import codec.ObservableSource;
import executors.SerialExecutor;
import futures.FutureCompleter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import pipeline.ClockSource;
import pipeline.EncoderProfile;
import preview.PreviewOutputHost;
import quirks.QuirkRegistry;
import recorder.MediaSettings;
import recorder.SurfaceRequestTask;
import recorder.VideoRecorder;
import values.ValueHolder;
import video.EncoderSession;
import video.VideoOutputHost;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Gathers, in arrival order, everything the callbacks and listeners below report. JUnit
     * creates a new test instance per test method, so the list starts empty in each test.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Records a start as the string start and an error as its failure object, so one list shows
     * the order of both.
     */
    private final EncoderListener listener = new EncoderListener() {
        @Override
        public void onEncodeError(EncodeFailure failure) {
            events.add(failure);
        }

        @Override
        public void onEncodeStart() {
            events.add("start");
        }
    };

    // A video recorder whose media settings ask for H.264 at 1000 bps, with that encoder on the device.
    private static VideoRecorder recorder() {
        // Registers an encoder for video/avc with ShadowMediaCodec whose processing callback does
        // nothing, so the config below can be matched to a codec.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> { }));
        // Runnable::run as the executor makes the recorder's work run inline on the calling
        // thread, so its effects are visible as soon as run() returns.
        VideoRecorder recorder = new VideoRecorder(CodecEncoder::new, Runnable::run);
        MediaSettings settings = new MediaSettings();
        settings.videoSettings = new recorder.VideoSettings();
        settings.videoSettings.mimeType = "video/avc";
        settings.videoSettings.bitrate = 1000;
        // The settings sit in the ObservableSource's current value holder, which is where
        // settingsOf reads them from in encoder().
        recorder.mediaSettings = new ObservableSource();
        recorder.mediaSettings.currentValue = new ValueHolder();
        recorder.mediaSettings.currentValue.value = settings;
        return recorder;
    }

    /**
     * Builds a 640 by 480 stream request. A null frame-rate range leads to frame rate 30 in the
     * surface request test.
     */
    private static StreamRequest request(Range frameRates) {
        StreamRequest request = new StreamRequest();
        request.resolution = new Size(640, 480);
        request.frameRateRange = frameRates;
        return request;
    }

    private CodecEncoder encoder() throws IOException {
        VideoRecorder recorder = recorder();
        // Derives the encoder config from the recorder's video settings for a 640 by 480 stream,
        // passing null for the other inputs.
        EncoderConfig config = (EncoderConfig) new encoder.DefaultConfigSupplier("video/avc", null,
                ((MediaSettings) VideoRecorder.settingsOf(recorder.mediaSettings)).videoSettings, new Size(640, 480), null, null).get();
        CodecEncoder encoder = new CodecEncoder(Runnable::run, config);
        // Attaching the shared listener routes this encoder's start and error callbacks into
        // events.
        encoder.listener = listener;
        return encoder;
    }

    @Test
    public void captureResultsOrErrorReachTheCallback() {
        pipeline.CaptureHolder holder = new pipeline.CaptureHolder();
        holder.callback = new pipeline.CaptureCallback() {
            @Override
            public void onError(CaptureError error) {
                events.add(error);
            }

            @Override
            public void onResults(List results) {
                events.add(results);
            }
        };
        List results = Arrays.asList("frame");
        CaptureError error = new CaptureError();
        // Kind 6 takes the error first. With a null error the results go to onResults. Otherwise
        // only onError is called, so events ends up with exactly the results and then the error.
        new DispatchRunnable(null, holder, results, 6).run();
        new DispatchRunnable(error, holder, results, 6).run();
        assertEquals(Arrays.asList(results, error), events);
    }

    @Test
    public void cameraStateIsObservedById() {
        androidx.lifecycle.LiveData state = new androidx.lifecycle.LiveData();
        ArrayList cameras = new ArrayList();
        cameras.add(new pipeline.CameraHandle() {
            @Override
            public String getId() {
                return "0";
            }

            @Override
            public androidx.lifecycle.LiveData getStateData() {
                return state;
            }
        });
        androidx.lifecycle.Observer observer = new androidx.lifecycle.Observer() { };
        // Kind 7 attaches the observer only to the camera whose id equals the string. Id 9 matches
        // none, so no observer is added.
        new DispatchRunnable(cameras, observer, "9", 7).run();
        assertTrue(state.observers.isEmpty());
        new DispatchRunnable(cameras, observer, "0", 7).run();
        assertEquals(Arrays.asList(observer), state.observers);
    }

    @Test
    public void surfaceRequestsAndActiveChoiceReachTheHosts() {
        CameraRequest request = new CameraRequest();
        VideoOutputHost video = new VideoOutputHost();
        video.surfaceProvider = events::add;
        FutureCompleter served = new FutureCompleter();
        // The three-argument constructor serves a surface request: the host's provider receives
        // the request, and the completer finishes normally.
        new DispatchRunnable(video, request, served).run();
        assertTrue(served.future.isDone() && !served.future.isCompletedExceptionally());
        assertEquals(Arrays.asList(request), events);
        PreviewOutputHost preview = new PreviewOutputHost();
        // A provider that throws makes the completer finish exceptionally instead of the exception
        // leaving run().
        preview.surfaceProvider = r -> {
            throw new IllegalStateException("no surface");
        };
        FutureCompleter failed = new FutureCompleter();
        new DispatchRunnable(preview, request, failed).run();
        assertTrue(failed.future.isCompletedExceptionally());
        video.active = true;
        // Kinds 10 and 13 run one of two runnables depending on whether the host is active. The
        // active video host runs the first one, and the preview host, never set active, runs the
        // second.
        new DispatchRunnable(video, (Runnable) () -> events.add("first"), (Runnable) () -> events.add("second"), 10).run();
        new DispatchRunnable(preview, (Runnable) () -> events.add("first"), (Runnable) () -> events.add("second"), 13).run();
        assertEquals(Arrays.asList(request, "first", "second"), events);
    }

    @Test
    public void entryReachesTheObserver() {
        // Kind 11 passes the entry's key and then its value to the observer.
        new DispatchRunnable(new observer.EntryNotifier(), (video.StreamObserver) (key, value) -> events.addAll(Arrays.asList(key, value)), Map.entry("k", "v"), 11).run();
        assertEquals(Arrays.asList("k", "v"), events);
    }

    @Test
    public void surfaceRequestConfiguresANewEncoderSession() {
        VideoRecorder recorder = recorder();
        SurfaceRequestTask task = new SurfaceRequestTask();
        task.recorder = recorder;
        StreamRequest request = request(new Range<>(15, 60));
        // The data-space quirk is in place only for the first runs. The finally block removes it
        // even if an assertion fails, because the registry is static.
        QuirkRegistry.instance.quirks.add(new MediaCodecDefaultDataSpaceQuirk());
        try {
            // Kind 19 builds an encoder session for the request. With inline executors the session
            // reaches state 4 and services the request before run() returns.
            new DispatchRunnable(task, request, new ClockSource(), 19).run();
            EncoderSession session = recorder.encoderSession;
            assertEquals(4, session.state);
            assertTrue(request.isServiced());
            assertSame(session.encoder, recorder.encoder);
            // The frame rate takes 60, the upper bound of 15 to 60. With no capability profile
            // added, the bitrate is the settings' 1000.
            assertEquals(60, recorder.encoderConfig.frameRate);
            assertEquals(1000, recorder.encoderConfig.bitrate);
            // With the quirk present but dataSpaceWorkaround off, the data space stays UNSET.
            assertEquals(DataSpace.UNSET, recorder.encoderConfig.dataSpace);
            // Resubmitting the request that was just served keeps the same session rather than
            // building a new one.
            new DispatchRunnable(task, request, new ClockSource(), 19).run();
            assertSame(session, recorder.encoderSession);
            // The expected bitrate of 500 is this profile's 2000 bps times 640*480 / (1280*960),
            // which is 2000 × 1/4.
            EncoderProfile profile = new EncoderProfile();
            profile.mimeType = "video/avc";
            profile.profile = 8;
            profile.bitrate = 2000;
            profile.width = 1280;
            profile.height = 960;
            recorder.capabilities.add(profile);
            // With the workaround on and the quirk still present, the data space becomes STANDARD.
            // The null range gives frame rate 30, and the profile's 8 is used.
            recorder.dataSpaceWorkaround = true;
            new DispatchRunnable(task, request(null), new ClockSource(), 19).run();
            assertEquals(Arrays.asList(8, 500, 30, DataSpace.STANDARD), Arrays.asList(recorder.encoderConfig.profile,
                    recorder.encoderConfig.bitrate, recorder.encoderConfig.frameRate, recorder.encoderConfig.dataSpace));
        } finally {
            QuirkRegistry.instance.quirks.clear();
        }
        StreamRequest pending = request(null);
        EncoderSession initializing = recorder.encoderSession;
        // Forces the current session to state 2 while it holds the pending request.
        initializing.state = 2;
        initializing.streamRequest = pending;
        // With persistent recording set, resubmitting that request leaves the existing session in
        // place.
        recorder.persistentRecording = true;
        new DispatchRunnable(task, pending, new ClockSource(), 19).run();
        assertSame(initializing, recorder.encoderSession);
        recorder.persistentRecording = false;
        // With persistent recording off, the same request replaces the session with a new one,
        // which reaches state 4.
        new DispatchRunnable(task, pending, new ClockSource(), 19).run();
        assertNotSame(initializing, recorder.encoderSession);
        assertEquals(4, recorder.encoderSession.state);
    }

    @Test
    public void surfaceUpdateIsCancelledOnTheMainThreadOnly() throws Exception {
        AtomicBoolean cancelled = new AtomicBoolean();
        pipeline.SurfaceGroupImpl group = new pipeline.SurfaceGroupImpl();
        recorder.SurfaceUpdate update = new recorder.SurfaceUpdate();
        group.config.pendingUpdates.add(update);
        group.activeUpdates.add(update);
        // Kind 20 cancels the surface update and sets the flag, but only on the main thread.
        // Robolectric runs the test body on its main thread.
        DispatchRunnable cancel = new DispatchRunnable(cancelled, group, update, 20);
        FutureTask<Object> offMain = new FutureTask<>(cancel, null);
        // FutureTask catches what the job throws on the new thread, and get() rethrows it wrapped
        // in ExecutionException. The flag stays false.
        new Thread(offMain).start();
        assertTrue(assertThrows(ExecutionException.class, offMain::get).getCause() instanceof IllegalStateException);
        assertFalse(cancelled.get());
        // On the test thread the job sets the flag and removes the update from both the pending
        // and the active lists.
        cancel.run();
        assertTrue(cancelled.get());
        assertTrue(group.config.pendingUpdates.isEmpty() && group.activeUpdates.isEmpty());
    }

    @Test
    public void encoderErrorsAndEventsReachTheListener() throws Exception {
        CodecEncoder encoder = encoder();
        codec.EncoderEventDispatcher dispatcher = new codec.EncoderEventDispatcher();
        dispatcher.encoder = encoder;
        // Kind 27 reports through the given executor. The first run reports a start, and once the
        // encoder holds an error the same job reports that error instead.
        DispatchRunnable started = new DispatchRunnable(dispatcher, (java.util.concurrent.Executor) Runnable::run, listener, 27);
        started.run();
        codec.CodecHolder holder = new codec.CodecHolder();
        holder.logger = encoder;
        RuntimeException cause = new RuntimeException("boom");
        // A CallbackAdapter built with 3 forwards the codec error to the encoder, which moves it
        // to state 8.
        new app.callback.CallbackAdapter(holder, 3).onError(cause);
        assertEquals(8, encoder.state);
        // This second run delivers an EncodeFailure that keeps the original message and cause, not
        // another start.
        started.run();
        assertEquals(2, events.size());
        assertEquals("start", events.get(0));
        EncodeFailure failure = (EncodeFailure) events.get(1);
        assertEquals("boom", failure.getMessage());
        assertSame(cause, failure.getCause());
    }

    @Test
    public void codecStopFinishesByState() throws Exception {
        int[] stops = {0};
        Runnable onStopped = () -> stops[0]++;
        // state before, state after, whether the codec was flushed and left reset
        int[][] transitions = {{7, 9, 1}, {1, 1, 1}, {5, 2, 0}, {6, 2, 0}, {8, 1, 0}};
        // Each row gets a fresh encoder with a started codec and runs kind 25. For example, state
        // 7 ends at 9 with the codec flushed and reset, state 1 stays 1 and is also reset, states
        // 5 and 6 fall to 2, and 8 falls to 1 without a reset.
        for (int[] transition : transitions) {
            CodecEncoder encoder = encoder();
            encoder.mediaCodec.start();
            encoder.state = transition[0];
            new DispatchRunnable(encoder, new ArrayList(), onStopped, 25).run();
            assertEquals(transition[1], encoder.state);
            assertEquals(transition[2] == 1, encoder.codecReset);
        }
        // Every row calls the stop callback exactly once, whichever branch it takes.
        assertEquals(transitions.length, stops[0]);
    }

    @Test
    public void observerGetsTheCurrentValue() {
        ObservableSource source = new ObservableSource();
        source.currentValue = new ValueHolder();
        source.currentValue.value = "v";
        pipeline.ValueObserver observer = events::add;
        // Kind 26 adds the observer and its executor to the source's observer map and delivers the
        // current value v right away.
        new DispatchRunnable(source, observer, (java.util.concurrent.Executor) Runnable::run, 26).run();
        assertTrue(source.observers.containsKey(observer));
        assertEquals(Arrays.asList("v"), events);
    }

    /**
     * A content provider whose openFile returns a read-only descriptor on a new, empty temporary
     * file. Every other operation returns null or 0.
     */
    public static class FontProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                return ParcelFileDescriptor.open(File.createTempFile("emoji", ".ttf"), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // openFile may declare only FileNotFoundException, so the IOException is wrapped.
                throw new FileNotFoundException(e.getMessage());
            }
        }
    }

    private void loadEmojiFont(emoji.FontLoaderFactory factory) throws InterruptedException {
        // Kind 8 hands the load to this single-thread pool and shuts the pool down. Because
        // nothing else calls shutdown, awaitTermination returning true means the load finished.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new DispatchRunnable(factory, new androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(Object font) {
                events.add(font);
            }

            @Override
            public void onFailed(Throwable error) {
                events.add(error);
            }
        }, pool, 8).run();
        // Waits five seconds at most. A pool that was never shut down would time out here and fail
        // the test.
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void emojiFontIsLoadedFromItsProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        emoji.FontLoaderFactory factory = new emoji.FontLoaderFactory();
        factory.context = context;
        loadEmojiFont(factory);
        // With no provider registered, onFailed gets a RuntimeException with this exact message.
        assertEquals("EmojiCompat font provider not available on this device.", ((RuntimeException) events.get(0)).getMessage());
        // Registers FontProvider under authority fonts with the LOAD_EMOJI_FONT intent filter so
        // the factory's lookup can find it.
        ProviderInfo info = new ProviderInfo();
        info.packageName = context.getPackageName();
        info.name = FontProvider.class.getName();
        info.authority = "fonts";
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(context, FontProvider.class), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        // Creates the provider and binds it to the fonts authority so resolver calls reach its
        // openFile.
        Robolectric.setupContentProvider(FontProvider.class, "fonts");
        loadEmojiFont(factory);
        // The second load appends after the earlier error, so index 1 holds the descriptor from
        // openFile.
        assertTrue(events.get(1) instanceof ParcelFileDescriptor);
    }

    @Test
    public void transitionEndRemovesItsEffect() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultSpecialEffectsController.AnimationEffect effect = new DefaultSpecialEffectsController.AnimationEffect();
        effect.animationInfo = new DefaultSpecialEffectsController.AnimationInfo();
        effect.animationInfo.operation = new androidx.fragment.app.SpecialEffectsController.Operation();
        effect.animationInfo.operation.effects.add(effect);
        // Kind 18 ends the transition for the container and view and completes the effect, so the
        // operation drops it from its set.
        new DispatchRunnable(new FrameLayout(context), new View(context), effect, 18).run();
        assertTrue(effect.animationInfo.operation.effects.isEmpty());
    }

    @Test
    public void audioSourceCallbackIsSetOnlyBeforeStart() {
        audio.AudioInput input = new audio.AudioInput();
        callbacks.MultiCallback callback = new callbacks.MultiCallback(null, null, 0);
        // Kind 21 sets the callback, with its executor, on the audio input.
        DispatchRunnable set = new DispatchRunnable(input, new SerialExecutor(Runnable::run), callback, 21);
        set.run();
        assertSame(callback, input.callback);
        // In state 2 the job fails an assertion, so AssertionError is expected.
        input.state = 2;
        assertThrows(AssertionError.class, set::run);
        // In state 4 the run returns without setting the callback, so it stays null.
        input.state = 4;
        input.callback = null;
        set.run();
        assertNull(input.callback);
    }

    @Test
    public void audioStreamCallbackIsRegistered() {
        audio.AudioStreamHolder holder = new audio.AudioStreamHolder();
        audio.RecordingStream stream = holder.stream = new audio.RecordingStream();
        stream.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 2048);
        events.StreamCallback callback = events::add;
        SerialExecutor executor = new SerialExecutor(Runnable::run);
        // Kind 22 stores the callback and executor on the stream and registers a recording
        // callback with the AudioRecord.
        DispatchRunnable set = new DispatchRunnable(holder, callback, executor, 22);
        set.run();
        audio.RecordingCallback registered = stream.recordingCallback;
        assertNotNull(registered);
        assertSame(callback, stream.callback);
        assertSame(executor, stream.callbackExecutor);
        // A second run reuses the recording callback already registered rather than creating
        // another.
        set.run();
        assertSame(registered, stream.recordingCallback);
        stream.started.set(true);
        // Once the stream has started or been released, the job throws IllegalStateException out
        // of run().
        assertThrows(IllegalStateException.class, set::run);
        stream.started.set(false);
        stream.released.set(true);
        assertThrows(IllegalStateException.class, set::run);
    }

    /**
     * Builds a period id carrying only a uid.
     */
    private static source.PeriodId period(Object uid) {
        source.PeriodId period = new source.PeriodId();
        period.uid = uid;
        return period;
    }

    @Test
    public void periodQueueFollowsTheTimeline() {
        media.PeriodTable timeline = new media.PeriodTable();
        timeline.uids.addAll(Arrays.asList("a", "b"));
        tracking.EventCollector collector = new tracking.EventCollector();
        collector.player = new player.PlayerHandle() {
            @Override
            public media.PeriodTable getTimeline() {
                return timeline;
            }

            @Override
            public int getCurrentPeriodIndex() {
                return 1;
            }
        };
        support.PeriodQueueTracker tracker = collector.queueTracker = new support.PeriodQueueTracker();
        tracker.periodTable = timeline;
        player.PlayerComponent component = new player.PlayerComponent();
        component.collector = collector;
        collect.ListBuilder periods = new collect.ListBuilder();
        periods.addAll(Arrays.asList(period("a"), period("b")));
        // Kind 28 stores the queue in the tracker and makes the first period playing and the given
        // one reading. It resolves the current period from the timeline index 1, which is uid b
        // here.
        new DispatchRunnable(component, periods, periods.get(1), 28).run();
        assertEquals(periods, tracker.queue);
        // The stored queue rejects additions, so the tracker's copy cannot be changed afterwards.
        assertThrows(UnsupportedOperationException.class, () -> tracker.queue.add(period("c")));
        assertSame(periods.get(0), tracker.playingPeriod);
        assertSame(periods.get(1), tracker.readingPeriod);
        assertSame(periods.get(1), tracker.currentPeriod);
        // With b removed from the timeline and an empty queue, the playing period is kept and the
        // current period becomes null.
        timeline.uids.remove("b");
        new DispatchRunnable(component, new collect.ListBuilder(), null, 28).run();
        assertTrue(tracker.queue.isEmpty());
        assertSame(periods.get(0), tracker.playingPeriod);
        assertNull(tracker.currentPeriod);
    }
}
