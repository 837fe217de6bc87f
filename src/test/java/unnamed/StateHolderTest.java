/*
 * Exercises StateHolder, whose constructor overloads and byte argument pick the behaviour under
 * test: channel sessions, editing-state maps, web-push key lookup, surface callbacks, extractor
 * output, queue flushing, stream searching, table parsing, RTSP track setup, wake locks and
 * channel handlers. Each test builds a holder around fakes, calls one or two methods, and checks
 * the effect through the public primary and secondary fields or the wrapped objects. Tests that
 * post to the main looper idle it through Robolectric's shadow before asserting, and log checks
 * read ShadowLog by tag. The static helpers at the end build tracks, sections, fixed 24-byte
 * timestamp records and base64 strings in the layouts the code under test reads.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Surface;

import androidkeystore.AndroidKeyStoreProvider;

import java.nio.ByteBuffer;
import java.security.*;
import java.security.spec.ECGenParameterSpec;
import java.util.*;
import java.util.concurrent.*;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric supplies the framework classes, the application context and the shadowed main looper
 * that these tests rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class StateHolderTest {
    /**
     * Shared application context; its shared preferences, private directories and granted
     * permissions back the key, library-file and wake-lock tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void s1_createSessionRegistersListener() {
        ChannelHost host = new ChannelHost();
        StateHolder session = StateHolder.createSession(host, "c");
        // The session registers exactly one listener on the host's registry for channel "c", and
        // that listener's binding holds the same object as the session's secondary field.
        assertSame(session.secondary, host.registryFor("c").listeners.get(0).binding.primary);
        // Both arguments are required: a null host or a null channel name fails with
        // NullPointerException before anything is registered.
        assertThrows(NullPointerException.class, () -> StateHolder.createSession(null, "c"));
        assertThrows(NullPointerException.class, () -> StateHolder.createSession(host, null));
    }

    @Test
    public void s2_buildEditingState() {
        // All five values are copied into the map under their keys as given, and -1 is passed
        // through unchanged.
        assertEquals(Map.of("text", "ab", "selectionBase", 1, "selectionExtent", 2, "composingBase", -1, "composingExtent", -1),
                StateHolder.buildEditingState("ab", 1, 2, -1, -1));
    }

    @Test
    public void s3_webPushKeysFourOutcomes() throws Exception {
        // Installed for this test only, as an app's process starts without it.
        Security.addProvider(new AndroidKeyStoreProvider());
        try {
            // A second call must return an equal key rather than make a new one; otherwise a
            // private key sealed earlier could no longer be opened.
            Key secret = StateHolder.getOrCreateSecretKey();
            assertEquals(secret, StateHolder.getOrCreateSecretKey());
            SharedPreferences prefs = app.getSharedPreferences("keys", 0);
            // Records are read from the "keys" preferences under names built as field, slash, id,
            // so id "i" uses pubkey/i, auth/i, privkey/i and iv/i.
            StateHolder keys = new StateHolder("i", new KeyRecordStore(prefs));
            // With nothing stored the lookup returns null rather than throwing.
            assertNull(keys.getWebPushKeys());
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            byte[] encoded = pair.getPublic().getEncoded();
            // The last 65 bytes of the X.509 encoding of a P-256 public key are the uncompressed
            // curve point, which is the form stored under pubkey.
            byte[] point = Arrays.copyOfRange(encoded, encoded.length - 65, encoded.length);
            byte[] iv = new byte[12];
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The private key is sealed with AES-GCM under the keystore secret, with a 12-byte IV
            // and a 128-bit tag, so the lookup must use the same parameters to open it.
            cipher.init(Cipher.ENCRYPT_MODE, secret, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(pair.getPrivate().getEncoded());
            // Three of the four records are present but the IV is not, so the lookup still yields
            // null: every record is required.
            prefs.edit().putString("pubkey/i", b64(point)).putString("auth/i", b64(new byte[] {7})).putString("privkey/i", b64(sealed)).commit();
            assertNull(keys.getWebPushKeys());
            prefs.edit().putString("iv/i", b64(iv)).commit();
            // Once the IV is stored all four records decode, and the result holds the key pair in
            // primary and the auth bytes in secondary.
            StateHolder found = keys.getWebPushKeys();
            assertArrayEquals(new byte[] {7}, (byte[]) found.secondary);
            KeyPair got = (KeyPair) found.primary;
            assertArrayEquals(pair.getPrivate().getEncoded(), got.getPrivate().getEncoded());
            // The public key comes back in full X.509 form although only the 65-byte point was
            // stored, so the lookup rebuilds it from the point.
            assertArrayEquals(encoded, got.getPublic().getEncoded());
            // Flipping one bit of the ciphertext makes GCM tag verification fail, and the lookup
            // turns that failure into null instead of an exception.
            sealed[0] ^= 1;
            prefs.edit().putString("privkey/i", b64(sealed)).commit();
            assertNull(keys.getWebPushKeys());
        } finally {
            // Removing the provider in finally keeps it out of later tests even when an assertion
            // fails.
            Security.removeProvider("AndroidKeyStore");
        }
    }

    @Test
    public void s4_surfaceResults() throws Exception {
        // A direct executor, so processor work runs inside the calls below and can be asserted
        // right away.
        SurfaceProcessorHandle processor = new SurfaceProcessorHandle(Runnable::run);
        // With byte 14 the holder acts as the node's surface callback; the composite carries the
        // processor that receives outputs.
        StateHolder node = new StateHolder(new CompositeHolder(null, processor), new OutputConfig((byte) 2), (byte) 14, false);
        SurfaceOutputHandle output = new SurfaceOutputHandle();
        // While the processor is not released, a successful output is handed to it.
        node.onSuccess(output);
        assertEquals(List.of(output), processor.outputs);
        processor.released.set(true);
        // After release, a new output is closed instead of handed on.
        node.onSuccess(output = new SurfaceOutputHandle());
        assertTrue(output.closed);
        // A cancellation and any other failure are logged under different messages, and only the
        // second names the target, here VIDEO_CAPTURE.
        node.onFailure(new CancellationException());
        node.onFailure(new RuntimeException());
        assertEquals(List.of("Downstream VideoCapture failed to provide Surface.", "Downstream node failed to provide Surface. Target: VIDEO_CAPTURE"),
                ShadowLog.getLogsForTag("SurfaceProcessorNode").stream().map(l -> l.msg).toList());

        PendingFuture done = new PendingFuture();
        CancellableFuture request = new CancellableFuture();
        // With byte 15 the holder links a cancellable request to a completer for done.
        StateHolder completer = new StateHolder(request, new FutureCompleter(done), (byte) 15, false);
        // A RequestCancelledException fails the request, so its get throws ExecutionException.
        completer.onFailure(new RequestCancelledException("x"));
        assertThrows(ExecutionException.class, request::get);
        // A success completes done with null.
        completer.onSuccess(null);
        assertNull(done.get());
        // A failure of any other type raises IllegalStateException.
        assertThrows(IllegalStateException.class, () -> completer.onFailure(new RuntimeException()));

        ResultConsumer results = new ResultConsumer();
        Surface surface = new Surface(new SurfaceTexture(0));
        // With byte 0 and a Surface, outcomes are reported to the consumer as result codes.
        StateHolder provider = new StateHolder(surface, results, (byte) 0, false);
        // A cancelled request maps to code 1 and a success to code 0; any other failure type
        // throws IllegalStateException.
        provider.onFailure(new RequestCancelledException("x"));
        assertEquals(1, results.result.code);
        provider.onSuccess(null);
        assertEquals(0, results.result.code);
        assertThrows(IllegalStateException.class, () -> provider.onFailure(new RuntimeException()));
    }

    @Test
    public void s5_extractorOutput() {
        MediaPeriodState period = new MediaPeriodState(new MediaSourceState());
        DiscardingSink sink = new DiscardingSink();
        // With byte 6 the holder acts as extractor output and hands the given sink back for every
        // track id and type.
        StateHolder output = new StateHolder(period, sink, (byte) 6, false);
        assertSame(sink, output.track(1, 2));
        // Ending tracks only posts the period's preparation to the main looper, so prepared stays
        // false until the looper is idled.
        output.endTracks();
        assertFalse(period.prepared);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(period.prepared);
    }

    @Test
    public void s6_logFormattedAndLibFile() {
        // Without an engine the message is dropped, so only the second call reaches the flutter
        // log tag.
        new StateHolder(null, null, (byte) 0, false).logFormatted("a %d", 1);
        // Arguments are applied format-style before logging: "b %.1f" with 1.5 gives "b 1.5".
        new StateHolder(new EngineHandle(), null, (byte) 0, false).logFormatted("b %.1f", 1.5);
        assertEquals(List.of("b 1.5"), ShadowLog.getLogsForTag("flutter").stream().map(l -> l.msg).toList());
        // The library file sits in the app's private "lib" directory under the platform's mapped
        // file name for "flutter".
        java.io.File lib = new StateHolder((byte) 0).getFlutterLibFile(app);
        assertEquals(app.getDir("lib", 0), lib.getParentFile());
        assertEquals(System.mapLibraryName("flutter"), lib.getName());
    }

    @Test
    public void s7_flushErrors() {
        // Byte 7 gives a queue whose primary is the pending item list and whose secondary is the
        // sink, absent at first.
        StateHolder queue = new StateHolder((byte) 7);
        List<Object> items = (List<Object>) queue.primary;
        PendingEvent event = new PendingEvent();
        event.put("event", "initialized");
        items.add(event);
        items.add(new PendingError("boom"));
        // With no sink attached, flushing keeps both items queued instead of dropping them.
        queue.flushErrors();
        assertEquals(2, items.size());
        List<String> sent = new ArrayList<>();
        // The sink encodes each item as JSON and hands the bytes back, which sent collects as
        // strings.
        queue.secondary = new EventSinkWrapper(new EnvelopeSink(JsonCodec.INSTANCE, r -> sent.add(new String(((ByteBuffer) r).array()))));
        // Items leave in insertion order: an event map goes out as a one-element array and an
        // error as the triple VideoError, message, null; the list is then empty.
        queue.flushErrors();
        assertEquals(List.of("[{\"event\":\"initialized\"}]", "[\"VideoError\",\"boom\",null]"), sent);
        assertTrue(items.isEmpty());
    }

    @Test
    public void s8_searchForTimestampResultTypes() throws Exception {
        // Three 24-byte records with clock values 90000, 180000 and 270000, which the search
        // reports as 1000000, 2000000 and 3000000 microseconds (value times 100 / 9).
        byte[] stream = concat(pack(90000), pack(180000), pack(270000));
        // A target before the first timestamp gives type -1 with that timestamp and position 0.
        assertResult(-1, 1000000, 0, search(stream, 500000));
        // A target between timestamps gives type 0, the value one above Long.MIN_VALUE as
        // timestamp, and a position four bytes into the last record not after the target: 28 = 24
        // + 4 for 2050000, and 4 for 1500000.
        assertResult(0, -9223372036854775807L, 28, search(stream, 2050000));
        assertResult(0, -9223372036854775807L, 4, search(stream, 1500000));
        // A target after the last timestamp gives type -2 with that timestamp, 3000000, and the
        // end of the data, 72 = 3 × 24.
        assertResult(-2, 3000000, 72, search(stream, 10000000));
        // A buffer holding no record returns the shared NO_TIMESTAMP_IN_RANGE instance.
        assertSame(TimestampSearchResult.NO_TIMESTAMP_IN_RANGE, search(new byte[8], 0));
        // Cutting the data 13 bytes into the second record still yields its 2000000 timestamp,
        // with the position at the end of the 37 bytes.
        byte[] truncated = Arrays.copyOf(stream, 24 + 13);
        assertResult(-2, 2000000, 37, search(truncated, 10000000));
        StateHolder seeker = new StateHolder(new TimestampAdjusterImpl(Long.MAX_VALUE));
        seeker.searchForTimestamp(new ExtractorInputImpl(stream), 0);
        // After onSeekFinished the holder's byte reader is left empty.
        seeker.onSeekFinished();
        assertEquals(0, ((ByteReader) seeker.primary).data.length);
    }

    @Test
    public void s9_consumePatAddsPmtReaders() {
        byte[] section = {0, (byte) 0xB0, 0x11, 0, 1, (byte) 0xC1, 0, 0, 0, 0, (byte) 0xE0, 0x10, 0, 1, (byte) 0xE1, 0, 0, 2, (byte) 0xE1, 0};
        // The section is fed to the reader that the extractor state registered for PID 0.
        TsExtractorState ts = consumePat(0, section);
        // The program entry with PID 0x100 gets a section reader wrapping a PMT reader for that
        // PID.
        assertEquals(0x100, ((PmtReaderImpl) ((SectionReaderImpl) ts.payloadReaders.get(0x100)).payloadReader).pid);
        // PID 0x10 gets no reader, and in mode 0 the PID 0 reader is removed once the table is
        // consumed.
        assertNull(ts.payloadReaders.get(0x10));
        assertNull(ts.payloadReaders.get(0));
        // One PMT is counted as still expected.
        assertEquals(1, ts.remainingPmts);
        // In mode 2 the PID 0 reader stays registered.
        assertNotNull(consumePat(2, section).payloadReaders.get(0));
    }

    @Test
    public void s10_replyRemovesConfig() {
        ConcurrentLinkedQueue<ConfigEntry> queue = new ConcurrentLinkedQueue<>();
        ConfigEntry first = new ConfigEntry(1);
        ConfigEntry second = new ConfigEntry(2);
        queue.addAll(List.of(first, second));
        // Replying removes exactly the entry held in secondary from the queue and leaves the other
        // one in place.
        new StateHolder(new CompositeHolder(null, queue), first, (byte) 0, false).reply(null);
        assertEquals(List.of(second), new ArrayList<>(queue));
    }

    @Test
    public void s11_soundPoolsAndTakeLast() {
        StateHolder pools = new StateHolder(new DebugLogger("pools"));
        // Pools are keyed by audio attributes: an equal key reuses the existing entry, and a
        // different key adds a second one.
        pools.ensureSoundPool(new AudioAttributesHolder(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC));
        Map<?, ?> map = (Map<?, ?>) pools.primary;
        Object entry = map.values().iterator().next();
        pools.ensureSoundPool(new AudioAttributesHolder(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC));
        assertSame(entry, map.values().iterator().next());
        pools.ensureSoundPool(new AudioAttributesHolder(AudioAttributes.USAGE_ALARM, AudioAttributes.CONTENT_TYPE_SONIFICATION));
        assertEquals(2, map.size());
        StateHolder pool = new StateHolder(new PoolConfig());
        ((ArrayDeque<Object>) pool.secondary).addAll(List.of("a", "b"));
        // takeLast removes from the tail of the deque in secondary, so "b" comes first; on an
        // empty deque it throws NoSuchElementException.
        assertEquals("b", pool.takeLast());
        pool.takeLast();
        assertThrows(NoSuchElementException.class, pool::takeLast);
    }

    @Test
    public void s12_setupTracksAndCompleteSeek() {
        MediaSourceState source = new MediaSourceState();
        // Six tracks are offered, and the x-unknown one is skipped, leaving five loaders.
        StreamingClient client = setupTracks(source, "npt=2-12", "H264", "x-unknown", "pcmu", "VP8", "L16", "opus");
        MediaPeriodState period = client.listener.owner;
        assertEquals(5, period.trackLoaders.size());
        // The range npt=2-12 gives a duration of 12 − 2 = 10 s, 10000000 µs, with only the first
        // flag set.
        assertEquals(new MediaSourceState.Timeline(10000000, true, false, false), source.timeline);
        StateHolder seek = new StateHolder(client);
        // Completing a seek before the session reaches state 2 throws IllegalStateException.
        assertThrows(IllegalStateException.class, seek::completeSeek);
        client.sessionState = 2;
        client.pendingSeekPositionUs = 5000000;
        // A pending seek of 5000000 µs is sent as a play request at 5000 ms.
        seek.completeSeek();
        assertEquals(5000, client.lastPlayRequestMs);
        client.pendingSeekPositionUs = 7000000;
        // A later pending position replaces the earlier one, and the state stays 2.
        seek.completeSeek();
        assertEquals(2, client.sessionState);
        assertEquals(7000, client.lastPlayRequestMs);
        // With the pending position equal to one above Long.MIN_VALUE, completing moves the
        // session to state 1.
        client.pendingSeekPositionUs = -9223372036854775807L;
        seek.completeSeek();
        assertEquals(1, client.sessionState);
    }

    @Test
    public void s12_rangeAndTrackErrors() {
        MediaSourceState live = new MediaSourceState();
        // A missing range gives the value one above Long.MIN_VALUE as duration and sets only the
        // second flag.
        setupTracks(live, null, "AC3");
        assertEquals(new MediaSourceState.Timeline(-9223372036854775807L, false, true, false), live.timeline);
        // An unparseable range sets the SDP format error on the period and creates no loaders,
        // even though AC3 is a track type that is otherwise accepted.
        StreamingClient bad = setupTracks(new MediaSourceState(), "npt=x-", "AC3");
        assertEquals("SDP format error.", bad.listener.owner.preparationError.getMessage());
        assertTrue(bad.listener.owner.trackLoaders.isEmpty());
        // When every track has an unknown encoding, preparation fails with "No playable track."
        assertEquals("No playable track.", setupTracks(new MediaSourceState(), null, "x").listener.owner.preparationError.getMessage());
    }

    @Test
    public void s13_split() {
        List<String> parts = new StateHolder(new CompositeHandler(new MatcherHolder((byte) 10), (byte) 11)).split("a b  c");
        // Splitting on single spaces keeps the empty string between two adjacent spaces.
        assertEquals(List.of("a", "b", "", "c"), parts);
        // The returned list is immutable.
        assertThrows(UnsupportedOperationException.class, () -> parts.add("d"));
    }

    @Test
    public void s14_wakeLockNeedsPermission() {
        StateHolder wake = new StateHolder(app);
        // Without the WAKE_LOCK permission the call leaves primary null instead of failing.
        wake.updateWakeLock(true, true);
        assertNull(wake.primary);
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK");
        // Once the permission is granted, the lock is created and acquired.
        wake.updateWakeLock(true, true);
        PowerManager.WakeLock lock = (PowerManager.WakeLock) wake.primary;
        assertTrue(lock.isHeld());
        // Passing false as the second argument releases the held lock.
        wake.updateWakeLock(true, false);
        assertFalse(lock.isHeld());
    }

    @Test
    public void s15_channelHandlersRegistered() throws Exception {
        EngineMessenger engine = new EngineMessenger();
        MessengerImpl messenger = (MessengerImpl) engine.binaryMessenger;
        // Each constructor registers a handler on the engine's binary messenger, and the messages
        // below reach those handlers by channel name.
        new StateHolder(engine, app.getPackageManager());
        new StateHolder(engine, (byte) 17);
        new StateHolder(engine, (byte) 0);
        byte[] name = "ProcessText.queryTextActions".getBytes();
        // A method call in the message codec's layout: a type byte, the name's length and bytes,
        // then one argument byte.
        ByteBuffer call = ByteBuffer.allocate(name.length + 3).put((byte) 7).put((byte) name.length).put(name).put((byte) 0).flip();
        CompletableFuture<Object> reply = new CompletableFuture<>();
        messenger.handleMessage("flutter/processtext", call, reply::complete);
        // The reply is compared byte for byte, and the bounded wait makes a reply that never
        // arrives fail instead of hanging.
        assertEquals(ByteBuffer.wrap(new byte[] {0, 13, 0}), reply.get(5, TimeUnit.SECONDS));
        // Malformed JSON on flutter/textinput and an unknown leading byte on
        // flutter/platform_views surface as IllegalArgumentException thrown from handleMessage.
        assertThrows(IllegalArgumentException.class, () -> messenger.handleMessage("flutter/textinput", ByteBuffer.wrap("{".getBytes()), r -> { }));
        assertThrows(IllegalArgumentException.class, () -> messenger.handleMessage("flutter/platform_views", ByteBuffer.wrap(new byte[] {99}), r -> { }));
    }

    /**
     * Builds a client whose listener belongs to a new period of source, describes one media track
     * per encoding, and runs track setup; callers reach the period through listener.owner.
     */
    private static StreamingClient setupTracks(MediaSourceState source, String range, String... encodings) {
        StreamingClient client = new StreamingClient(new MediaPeriodState(source).internalListener, Uri.parse("rtsp://host/s"));
        Object[] descriptions = new Object[encodings.length];
        for (int i = 0; i < encodings.length; i++) {
            descriptions[i] = new MediaDescription(new RtpMap(encodings[i]));
        }
        // A HashMap is needed because range may be null, which Map.of would reject.
        Map<String, String> attributes = new HashMap<>();
        attributes.put("range", range);
        // The inner holder pairs the session description with its info, and the outer one, built
        // on the client, performs the setup.
        new StateHolder(client).setupTracks(new StateHolder(new SessionDescription(attributes, ListFactory.asImmutableList(encodings.length, descriptions)),
                new SessionInfo(), (byte) 0, false));
        return client;
    }

    private static TsExtractorState consumePat(int mode, byte[] section) {
        // The state registers a reader for PID 0 as soon as it is constructed, and the helper
        // casts through it to reach the StateHolder that parses the table.
        TsExtractorState ts = new TsExtractorState(mode);
        ByteReader reader = new ByteReader();
        // Resetting with the section's full length makes every byte readable.
        reader.reset(section, section.length);
        ((StateHolder) ((SectionReaderImpl) ts.payloadReaders.get(0)).payloadReader).consume(reader);
        return ts;
    }

    private static TimestampSearchResult search(byte[] stream, long targetUs) throws Exception {
        // Each search uses a new holder and adjuster, so no state carries over between searches.
        return new StateHolder(new TimestampAdjusterImpl(Long.MAX_VALUE)).searchForTimestamp(new ExtractorInputImpl(stream), targetUs);
    }

    private static void assertResult(int type, long timestamp, long position, TimestampSearchResult result) {
        // Comparing the three fields as one list shows all of them in a failure message.
        assertEquals(List.of(type, timestamp, position), List.of(result.type, result.timestampToUpdate, result.bytePositionToUpdate));
    }

    /**
     * Writes scr into the clock bit fields of one fixed 24-byte record; the shifts spread the
     * value's bits over bytes four to eight.
     */
    private static byte[] pack(long scr) {
        return new byte[] {0, 0, 1, (byte) 0xBA, (byte) (0x44 | (scr >> 30 & 7) << 3 | scr >> 28 & 3), (byte) (scr >> 20),
                (byte) ((scr >> 15 & 0x1F) << 3 | 4 | scr >> 13 & 3), (byte) (scr >> 5), (byte) ((scr & 0x1F) << 3 | 4), 1, 0, 0, 3,
                (byte) 0xF8, 0, 0, 1, (byte) 0xE0, 0, 4, 9, 9, 9, 9};
    }

    /**
     * Allocates 24 bytes per part, so each part must be exactly one record: a longer part
     * overflows the buffer and a shorter one leaves unwritten bytes at the end.
     */
    private static byte[] concat(byte[]... parts) {
        ByteBuffer all = ByteBuffer.allocate(parts.length * 24);
        for (byte[] part : parts) {
            all.put(part);
        }
        return all.array();
    }

    private static String b64(byte[] bytes) {
        // URL-safe Base64 with padding, the form these records are stored in.
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
