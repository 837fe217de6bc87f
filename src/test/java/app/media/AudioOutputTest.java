/*
 * Robolectric tests for AudioOutput, AudioSinkImpl and AudioRendererImpl, plus KeyProtoDispatcher
 * kinds used as sink events and player factories. renderer() attaches a renderer to the shared
 * sink; its dispatcher records events into events and its wakeups into a counter. fire() pushes a
 * stream event through the track's own callback path and drains every looper involved, so
 * assertions see all posted work.
 */
package app.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.media.*;
import android.os.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {
	final AudioSinkImpl sink = new AudioSinkImpl();
	final List<String> events = new ArrayList<>();
	int wakeups;

	static AudioTrack track(boolean offload) {
		var f = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(48000).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build();
		var a = new AudioAttributes.Builder().build();
		// Marks this format and these attributes as offload-capable in the shadow audio system, so
		// a build that requests offload is accepted.
		ShadowAudioSystem.setDirectPlaybackSupport(f, a, AudioSystem.DIRECT_OFFLOAD_SUPPORTED);
		return new AudioTrack.Builder().setAudioFormat(f).setAudioAttributes(a).setOffloadedPlayback(offload).build();
	}

	AudioRendererImpl renderer(Handler h) {
		// Each event is stored as its kind number followed by the info's simple class name; for
		// example, kind 3 with a ReleaseInfo becomes 3ReleaseInfo. h may be null.
		var r = new AudioRendererImpl(sink, new events.AudioEventDispatcher(h, (k, info) -> events.add(k + info.getClass().getSimpleName())));
		r.wakeupListener = () -> wakeups++;
		return r;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Object registered(AudioTrack t) {
		return ((List<?>) getField(t, "mStreamEventCbInfoList")).get(0);
	}

	// 9 data request, 6 tear-down, 7 stream end
	static void fire(AudioTrack t, int what) {
		callInstanceMethod(t, "handleStreamEventFromNative", ClassParameter.from(int.class, what), ClassParameter.from(int.class, 0));
		// The callback runs on the track's own event thread, and the output's executor posts
		// onward to the main looper, so both are idled in that order.
		shadowOf(((HandlerThread) getField(t, "mStreamEventHandlerThread")).getLooper()).idle();
		idle();
	}

	@Test
	public void a1_routingChangeRunsInBackground_droppedWithoutListener() throws Exception {
		var t = track(false);
		var routed = new routing.RoutedAudioTrack(t);
		var gate = new CountDownLatch(1);
		// Holds the single background thread until gate opens, so anything queued meanwhile waits.
		util.BackgroundExecutors.get().execute(() -> { try { gate.await(); } catch (InterruptedException e) { } });
		ShadowAudioTrack.setRoutedDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build());
		idle();
		var heard = new LinkedBlockingQueue<>();
		routed.routingListener = r -> heard.add(Looper.myLooper() != null ? "main" : r);
		ShadowAudioTrack.setRoutedDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build());
		idle();
		gate.countDown();
		var drained = new CountDownLatch(1);
		// The executor is single-threaded, so this task runs after everything queued before it,
		// and the wait means all routing work has finished.
		util.BackgroundExecutors.get().execute(drained::countDown);
		assertTrue(drained.await(5, TimeUnit.SECONDS));
		// There is exactly one entry. The speaker change made before the listener existed is never
		// heard, and the headphone change arrives off any looper, carrying the track.
		assertEquals(List.of(t), List.copyOf(heard));
	}

	@Test
	public void a2_registersWithHandlerExecutor_releaseUnregistersAndClears() {
		var t = track(true);
		var out = new AudioOutput(t);
		assertTrue(getField(registered(t), "mStreamEventCb") instanceof StreamEventListener);
		Executor ex = getField(registered(t), "mStreamEventExec");
		var ran = new ArrayList<>();
		// The executor posts rather than running inline, so a waits until the main looper is
		// idled.
		ex.execute(() -> ran.add("a"));
		assertTrue(ran.isEmpty());
		idle();
		ex.execute(() -> ran.add("b"));
		// The output is released while b is still queued: b never runs, and the track's callback
		// list ends up empty.
		out.release();
		idle();
		assertEquals(List.of("a"), ran);
		assertTrue(((List<?>) getField(t, "mStreamEventCbInfoList")).isEmpty());
	}

	@Test
	public void a3_streamEventsReachTheSession() {
		var t = track(true);
		renderer(null);
		sink.setOutput(new AudioOutput(t));
		// A data request and a tear-down each wake the renderer once; only the stream end marks
		// presentation as ended.
		fire(t, 9);
		fire(t, 6);
		assertEquals(2, wakeups);
		assertFalse(sink.presentationEnded);
		fire(t, 7);
		assertTrue(sink.presentationEnded);
	}

	@Test
	public void a4_releaseCountedAndPosted_noHandlerOnlyCounted() {
		renderer(new Handler(Looper.getMainLooper()));
		// The counter is static and shared across tests, so it is compared with its starting value
		// rather than with zero.
		int before = AudioSinkImpl.pendingReleaseCount.get();
		sink.setOutput(new AudioOutput(track(false)));
		// Only this second output replaces an earlier one, so exactly one release happens. The
		// counter is back by the time setOutput returns, but the release event appears only once
		// the main looper runs.
		sink.setOutput(new AudioOutput(track(false)));
		assertEquals(before, AudioSinkImpl.pendingReleaseCount.get());
		assertTrue(events.isEmpty());
		idle();
		assertEquals(List.of("3ReleaseInfo"), events);
		// A fresh renderer with no handler: the next replacement still balances the counter but
		// adds no event.
		renderer(null);
		sink.setOutput(new AudioOutput(track(false)));
		idle();
		assertEquals(before, AudioSinkImpl.pendingReleaseCount.get());
		assertEquals(1, events.size());
	}

	@Test
	public void a4_replacedSessionAndNotOffloadedAreIgnored() {
		renderer(null);
		var t1 = track(true);
		sink.setOutput(new AudioOutput(t1));
		StreamEventListener old = getField(registered(t1), "mStreamEventCb");
		sink.setOutput(new AudioOutput(track(true)));
		// The listener of an output that has been replaced is ignored: no wakeup and no end of
		// presentation.
		old.onDataRequest(t1, 1);
		old.onPresentationEnded(t1);
		assertEquals(0, wakeups);
		assertFalse(sink.presentationEnded);
		var plain = new AudioOutput(track(false));
		sink.setOutput(plain);
		// An event sent through a non-offloaded output's listeners causes no wakeup either.
		plain.listeners.sendEvent(-1, new KeyProtoDispatcher(1));
		assertEquals(0, wakeups);
	}

	@Test
	public void a4_capabilitiesNeedSelectorWithParameters() {
		var r = renderer(null);
		var d = new KeyProtoDispatcher(3);
		var e = new SinkEvent(sink);
		r.capabilitiesListener = new selection.DefaultSelector("p");
		// The event needs the renderer's capabilities listener to be a DefaultSelector with
		// parameters. Null parameters throw NullPointerException, and any other listener type
		// fails its cast.
		d.invoke(e);
		r.capabilitiesListener = new selection.DefaultSelector(null);
		assertThrows(NullPointerException.class, () -> d.invoke(e));
		r.capabilitiesListener = new player.CapabilitiesListener() { };
		assertThrows(ClassCastException.class, () -> d.invoke(e));
	}

	@Test
	public void a5_applyCreatePlayerGetMutators() throws Exception {
		var values = new ArrayList<>(List.of("a", "b"));
		// Kind 0 applied to a media entry returns a copy of its values that later changes don't
		// reach and that rejects modification.
		List<?> copy = (List<?>) new KeyProtoDispatcher(0).apply(new media.MediaEntry(values));
		values.add("c");
		assertEquals(List.of("a", "b"), copy);
		assertThrows(UnsupportedOperationException.class, copy::clear);
		var c = org.robolectric.RuntimeEnvironment.getApplication();
		var cfg = new playersetup.PlayerConfig();
		// Kinds 22 and 23 select their own player classes. Any other kind, here 0, builds a
		// ConfiguredPlayer that holds the very config passed in.
		assertTrue(new KeyProtoDispatcher(22).createPlayer(c, cfg) instanceof players.ContextPlayer);
		assertTrue(new KeyProtoDispatcher(23).createPlayer(c, cfg) instanceof players.LightPlayer);
		assertSame(cfg, ((players.ConfiguredPlayer) new KeyProtoDispatcher(0).createPlayer(c, cfg)).config);
		var m = new KeyProtoDispatcher(0).getMutators();
		assertTrue(m.length == 1 && m[0] instanceof mutators.BasicMutator);
	}
}
