/*
 * Covers TaggedHandler, which wraps a target object and a byte argument and sends calls such as
 * applyEvent, createInstance, decodeImage and onCommitContent to behaviour that depends on both.
 * Shared fields collect callback arguments, delivered barcode results and frame closes, so each
 * test asserts on what reached the callbacks rather than on return values alone. The barcode tests
 * draw real QR bitmaps with ZXing, wrap them in frames that count closes, and route them through a
 * session handler nested inside a byte-20 handler.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zxingcpp.BarcodeReader;

@RunWith(RobolectricTestRunner.class)
public class TaggedHandlerTest {
    /**
     * Arguments from listener, error and responder callbacks, in call order.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * The four arguments of each barcode result callback: results, image, width and height.
     */
    private final List<Object[]> delivered = new ArrayList<>();
    /**
     * Counted down on every frame close; the async decode test waits on it for its two frames.
     */
    private final CountDownLatch closed = new CountDownLatch(2);
    /**
     * Total frame closes, checked to show that every frame is closed whatever the outcome.
     */
    private int closes;

    /**
     * v is 7 after field initialization and 8 after the constructor body, so its value shows which
     * steps ran.
     */
    static class Made { int v = 7; Made() { v = 8; } }
    /**
     * Constructor targets that throw, cannot be instantiated or are inaccessible, used for the
     * failure messages.
     */
    static class Boom { Boom() { throw new IllegalStateException("boom"); } }
    abstract static class Abs { }
    static class Hidden { private Hidden() { } }

    @Test
    public void h1_appliesEvents() {
        PlaybackStatsTracker t = new PlaybackStatsTracker();
        ErrorInfo error = new ErrorInfo();
        // Byte 7 stores the error as the last error, and byte 8 adds the snapshot's counts on
        // every apply.
        new TaggedHandler(error, (byte) 7).applyEvent(t);
        TaggedHandler counts = new TaggedHandler(new DecoderCountSnapshot(2, 5), (byte) 8);
        counts.applyEvent(t);
        // Applied twice, counts of 2 and 5 become 4 dropped and 10 rendered.
        counts.applyEvent(t);
        // The load info's type, 3, becomes the last load type.
        new TaggedHandler(null, null, new MediaLoadInfo(3), null, false).applyEvent(t);
        assertEquals(Arrays.asList(error, 4L, 10L, 3), Arrays.asList(t.lastError, t.droppedCount, t.renderedCount, t.lastLoadType));
        // Applying to a null listener throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaggedHandler(null, t, 5L).applyEvent(null));
        // The proxy listener records the first argument of whichever callback is invoked.
        Object l = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {PlayerEventListener.class}, (p, m, a) -> calls.add(a[0]));
        ControllerInfo.Owner owner = new ControllerInfo.Owner();
        List<Object> targets = Arrays.asList(owner.playbackState = new PlaybackState(), new OutputConfig((byte) 2),
                new SortedItemList(new ArrayList()), new ControllerInfo(owner), new MetadataInfo(), ArrayBackedList.EMPTY);
        for (int i = 0; i < 6; i++) {
            // Bytes 11 to 15, and 99 for the last target, each invoke the listener with their
            // target.
            new TaggedHandler(null, targets.get(i), (byte) (i == 5 ? 99 : 11 + i)).applyEvent(l);
        }
        // For the controller info, the listener receives its owner's playback state rather than
        // the info itself.
        targets.set(3, owner.playbackState);
        assertEquals(targets, calls);
    }

    @Test
    public void h2_appliesBridgeAndTask() {
        PendingFuture f = new PendingFuture();
        // apply passes its input to the bridged function and returns that function's result
        // unchanged.
        assertSame(f, new TaggedHandler(new CallbackBridge((Function1) in -> "k".equals(in) ? f : null, (byte) 0), (byte) 0).apply("k"));
        // applyVoid runs the task with its input and returns null.
        assertNull(new TaggedHandler((TaskFunction) in -> { calls.add(in); return null; }, (byte) 0).applyVoid("x"));
        assertEquals(Arrays.asList("x"), calls);
    }

    @Test
    public void h3_clampsSampleIndex() {
        TaggedHandler h = new TaggedHandler(new StreamMetadata(44100, 100000), (byte) 0);
        // At 44100 Hz, 1500000 µs is 1.5 s, giving sample 66150; a negative time clamps to 0 and a
        // huge one to 99999, one below the 100000 total.
        assertEquals(Arrays.asList(66150L, 0L, 99999L), Arrays.asList(h.toSampleIndex(1500000), h.toSampleIndex(-5), h.toSampleIndex(1L << 40)));
    }

    @Test
    public void h4_countsFirst() {
        ImageQueue q = new ImageQueue() {
            @Override
            public void onImage(ImageFrame i) {
                // Records the pending count as seen inside the callback.
                calls.add(pendingCount);
            }
        };
        new TaggedHandler(q, (byte) 0).enqueueRequest(new ImageFrame(null));
        // The count is already 1 when onImage runs, so the request is counted before the image is
        // handed on.
        assertEquals(Arrays.asList(1), calls);
    }

    @Test
    public void h5_consumesCaptions() {
        TimestampSink out = (t, d) -> calls.add(t + ":" + Arrays.toString(d.data));
        byte[] sei = {5, 2, 9, 9, 4, 17, (byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, 0x42, (byte) 0xFF,
            (byte) 0xFC, 0x41, 0x42, (byte) 0xFC, 0x43, 0x44, (byte) 0xFF, 4, 9, (byte) 0xB5};
        ByteReader data = new ByteReader();
        data.reset(sei, sei.length);
        // Both outputs receive the same caption bytes stamped with time 7.
        new TaggedHandler(new CaptionReader(new TimestampSink[] {out, out}), (byte) 0).addTimestamp(7, data);
        String cc = "7:[-4, 65, 66, -4, 67, 68]";
        assertEquals(Arrays.asList(cc, cc), calls);
    }

    @Test
    public void h6_createsInstances() throws Exception {
        // Through a Constructor (byte 5) the constructor runs, giving 8.
        assertEquals(8, ((Made) new TaggedHandler(Made.class.getDeclaredConstructor(), (byte) 5).createInstance()).v);
        // A throwing constructor is wrapped in a RuntimeException whose message names the
        // constructor and whose cause is the thrown exception.
        assertTrue(fail(Boom.class.getDeclaredConstructor()).endsWith("$Boom()' with no args / java.lang.IllegalStateException: boom"));
        // An abstract class fails with InstantiationException as the cause.
        assertTrue(fail(Abs.class.getDeclaredConstructor()).endsWith("InstantiationException"));
        // A private constructor fails with a message starting "Unexpected IllegalAccessException".
        assertTrue(fail(Hidden.class.getDeclaredConstructor()).startsWith("Unexpected IllegalAccessException"));
        // Through a Class (byte 0) the object is allocated without running field initializers or
        // the constructor, so v is 0, not 7 or 8.
        assertEquals(0, ((Made) new TaggedHandler(Made.class, (byte) 0).createInstance()).v);
        // An interface cannot be allocated and gives this message.
        assertTrue(fail(Runnable.class).startsWith("Unable to create instance of interface java.lang.Runnable."));
    }

    private static String fail(Object target) {
        // Byte 0 for Class targets and 5 for constructors; the message and cause are joined so
        // tests can check both.
        Exception e = assertThrows(RuntimeException.class, () -> new TaggedHandler(target, (byte) (target instanceof Class ? 0 : 5)).createInstance());
        return e.getMessage() + " / " + e.getCause();
    }

    private static Bitmap qr(String text) throws Exception {
        // A null text gives an empty 200x200 matrix, so the bitmap contains no code.
        BitMatrix m = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[40000];
        for (int i = 0; i < px.length; i++) {
            // Pixel i maps to column i % 200 and row i / 200; set modules become opaque black and
            // all others -1, opaque white.
            px[i] = m.get(i % 200, i / 200) ? 0xFF000000 : -1;
        }
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private CameraFrame frame(Bitmap image, int rotation) {
        // A 640x480 frame cropped to the 200x200 top-left square where the bitmap lies, with the
        // given rotation.
        return new CameraFrame(new ImageFrame(image), 640, 480, new Rect(0, 0, 200, 200), rotation) {
            @Override
            public void close() {
                // Counts every close so tests can check that no frame is left open.
                closes++;
                closed.countDown();
                super.close();
            }
        };
    }

    private BarcodeScanSession session(BarcodeReader reader, DetectionMode mode) {
        BarcodeScanSession s = new BarcodeScanSession();
        s.reader = reader;
        s.scanMode = mode;
        // Errors go to calls and results go to delivered.
        s.errorCallback = calls::add;
        s.resultCallback = (r, img, w, h) -> delivered.add(new Object[] {r, img, w, h});
        return s;
    }

    private void decode(BarcodeScanSession s, CameraFrame f) {
        // The byte-20 handler decodes the frame with the session wrapped in a byte-0 handler.
        new TaggedHandler(new TaggedHandler(s, (byte) 0), (byte) 20).decodeImage(f);
    }

    private List<Object> texts() {
        // Flattens all delivered result lists into their text values, in delivery order.
        return delivered.stream().flatMap(d -> ((List<Map<?, ?>>) d[0]).stream()).map(r -> r.get("text")).collect(Collectors.toList());
    }

    @Test
    public void h7_decodesQrSyncRotatedAndAsync() throws Exception {
        BarcodeScanSession s = session(new BarcodeReader(), DetectionMode.NO_DUPLICATES);
        s.convertToBitmap = true;
        // Camera info with a rotation of 90 degrees, matching the first frame.
        s.camera = new CameraHandle(new CameraInfoImpl("0", null, null, 90));
        decode(s, frame(qr("hello"), 90));
        // With the frame turned 90 degrees the delivered width and height are swapped to 480 by
        // 640, and no image is sent with this result.
        assertEquals(Arrays.asList(null, 480, 640), Arrays.asList(delivered.get(0)).subList(1, 4));
        // Synchronous decoding closes the frame before decode returns.
        assertEquals(1, closes);
        s.dispatchAsync = true;
        s.filters = Arrays.asList(new RectF(0.4f, 0.4f, 0.6f, 0.6f));
        decode(s, frame(qr("async"), 0));
        // Asynchronous decoding closes the frame later, so the test waits for the latch's second
        // count.
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("hello", "async"), texts());
        // The asynchronous result carries an image.
        assertNotNull(delivered.get(1)[1]);
        assertEquals(2, closes);
    }

    @Test
    public void decode_dropsThrottlesRepeats() throws Exception {
        BarcodeScanSession s = session(new BarcodeReader(), DetectionMode.NORMAL);
        // In NORMAL mode, a frame without an image yields nothing, and a repeat that arrives
        // before the main looper runs is dropped; after idling, the same text is delivered again.
        decode(s, frame(null, 0));
        decode(s, frame(qr("a"), 0));
        decode(s, frame(qr("a"), 0));
        shadowOf(Looper.getMainLooper()).idle();
        decode(s, frame(qr("a"), 0));
        assertEquals(Arrays.asList("a", "a"), texts());
        s.scanMode = DetectionMode.NO_DUPLICATES;
        // In NO_DUPLICATES mode "b" is delivered once, and a blank frame in between does not make
        // a later "b" count as new.
        decode(s, frame(qr("b"), 0));
        decode(s, frame(qr("b"), 0));
        decode(s, frame(qr(null), 0));
        decode(s, frame(qr("b"), 0));
        assertEquals(Arrays.asList("a", "a", "b"), texts());
        // All eight frames are closed, including the empty and dropped ones.
        assertEquals(8, closes);
    }

    @Test
    public void decode_errorsFiltersNoReader() throws Exception {
        BarcodeReader reader = new BarcodeReader() {
            @Override
            public List<Result> read(CameraFrame frame) {
                // A rotated frame makes this reader throw, so error forwarding can be tested.
                if (frame.imageInfo.getRotationDegrees() > 0) {
                    throw new IllegalStateException("read failed");
                }
                return Arrays.asList(new Result(null, null, null, new Error("bad")),
                        new Result("out", null, new Rect(0, 0, 10, 10), null),
                        new Result("in", null, new Rect(140, 140, 160, 160), null));
            }
        };
        BarcodeScanSession s = session(reader, DetectionMode.NO_DUPLICATES);
        // The filter covers the lower-right quarter of the 200x200 crop: 100 to 200 on both axes.
        s.filters = Arrays.asList(new RectF(0.5f, 0.5f, 1, 1));
        decode(s, frame(qr(null), 0));
        // The result with an error goes to the error callback as "bad", the box at 0 to 10 lies
        // outside the filter and is dropped, and the box at 140 to 160 lies inside and is
        // delivered.
        assertEquals(Arrays.asList("in"), texts());
        decode(s, frame(qr(null), 90));
        // An exception thrown by the reader reaches the error callback as its message.
        assertEquals(Arrays.asList("bad", "read failed"), calls);
        s.reader = null;
        // With no reader nothing is delivered, but the frame is still closed.
        decode(s, frame(qr(null), 0));
        assertEquals(Arrays.asList(1, 3), Arrays.asList(delivered.size(), closes));
    }

    @Test
    public void decode_filtersMeasureBoxInCroppedTurnedImage() throws Exception {
        // Boxes are in the 320x240 crop turned by 90 degrees: an image 240 wide and 320 high.
        BarcodeReader reader = new BarcodeReader() {
            @Override
            public List<Result> read(CameraFrame frame) {
                return Arrays.asList(new Result("in", null, new Rect(170, 70, 190, 90), null),
                        new Result("out", null, new Rect(50, 150, 70, 170), null));
            }
        };
        BarcodeScanSession s = session(reader, DetectionMode.NORMAL);
        // Filters are fractions of the turned crop's width and height.
        s.filters = Arrays.asList(new RectF(0.7f, 0.2f, 0.8f, 0.3f), new RectF(0.15f, 0.6f, 0.2f, 0.7f));
        // The crop is the 320x240 bottom-right quarter of the 640x480 frame.
        decode(s, new CameraFrame(new ImageFrame(qr(null)), 640, 480, new Rect(320, 240, 640, 480), 90));
        // "in" spans 170–190 of 240 (0.71–0.79) and 70–90 of 320 (0.22–0.28), inside the first
        // filter; "out" spans 0.21–0.29 across and 0.47–0.53 down, inside neither.
        assertEquals(Arrays.asList("in"), texts());
    }

    @Test
    public void h8_commitsContent() {
        EditorView view = new EditorView(RuntimeEnvironment.getApplication());
        List<ContentInfo> got = new ArrayList<>();
        // The listener accepts image types and consumes every payload, returning null as the
        // remainder.
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, p) -> got.add(p) ? null : p);
        InputContentInfo info = new InputContentInfo(Uri.parse("content://a/b"), new ClipDescription("d", new String[] {"image/png"}));
        TaggedHandler h = new TaggedHandler(view, (byte) 0);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Flag 1 requests permission first; the payload's extras carry the caller's entry plus the
        // content info under the androidx key.
        assertTrue(h.onCommitContent(new InputContentWrapper(new InputContentInfoHolder(info)), 1, extras));
        ContentInfo p = got.get(0);
        assertEquals("v", p.getExtras().getString("k"));
        assertSame(info, p.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The caller's bundle still holds only its own entry, so the info was put into a separate
        // bundle.
        assertEquals(1, extras.size());
        InputContentInfoHolder refused = new InputContentInfoHolder(info) {
            @Override
            public void requestPermission() {
                throw new SecurityException();
            }
        };
        // When permission is requested and refused, commit returns false.
        assertFalse(h.onCommitContent(new InputContentWrapper(refused), 1, null));
        // Flag 0 skips the permission request, so commit succeeds, and with null extras the
        // payload has no extras bundle.
        assertTrue(h.onCommitContent(new InputContentWrapper(refused), 0, null));
        assertNull(got.get(1).getExtras());
    }

    @Test
    public void h9_stopsAsync() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // A job whose body throws "x", dispatched through queued so that it runs only when the
        // test drains that list.
        JobHandle job = JobUtils.launch(queued::add, null, null, () -> { throw new IllegalStateException("x"); }, 3);
        // The job's future fails with the body's exception as its cause.
        PendingFuture jobDone = CommonHelpers.getFuture(new TaggedHandler(job, (byte) 0));
        CameraSystem sys = new CameraSystem(RuntimeEnvironment.getApplication(), queued::add);
        // Reading the lazy value creates the rotation monitor, which stopping must then clear.
        RotationMonitor m = (RotationMonitor) sys.rotationMonitor.getValue();
        m.observers.add(r -> { });
        m.lastRotation = 90;
        FutureCompleter[] release = new FutureCompleter[1];
        CameraUnit slow = new CameraUnit() {
            @Override
            public PendingFuture release() {
                return CommonHelpers.getFuture(c -> release[0] = c);
            }
        };
        CameraRegistry reg = sys.cameraRegistry;
        reg.cameras.put("0", slow);
        reg.cameras.put("1", new CameraUnit());
        // Byte 3 stops the camera system and returns a future that completes only after every
        // camera has been released.
        PendingFuture done = CommonHelpers.getFuture(new TaggedHandler(sys, (byte) 3));
        // The synchronous part of stopping shuts down the worker, clears the observers, resets the
        // rotation to -1 and empties the camera map.
        assertTrue(sys.backgroundWorker.isShutdown() && m.observers.isEmpty() && m.lastRotation == -1 && reg.cameras.isEmpty());
        // The camera whose release is still pending is kept in releasingCameras.
        assertEquals(Collections.singleton(slow), reg.releasingCameras);
        // Completing the slow release leaves two tasks queued; running them completes the stop
        // future with null and fails the job future with "x".
        release[0].set(null);
        assertEquals(2, queued.size());
        queued.forEach(Runnable::run);
        assertNull(done.get());
        assertEquals("x", assertThrows(ExecutionException.class, jobDone::get).getCause().getMessage());
        // A new system that never read its rotation monitor stops cleanly and does not create the
        // monitor.
        CameraSystem fresh = new CameraSystem(null, Runnable::run);
        assertNull(CommonHelpers.getFuture(new TaggedHandler(fresh, (byte) 3)).get());
        assertFalse(fresh.rotationMonitor.isInitialized());
    }

    @Test
    public void h10_tellsResponderOnce() throws Exception {
        // The responder is wrapped twice, and each message tells it once whether the event was
        // handled.
        TaggedHandler h = new TaggedHandler(new TaggedHandler((KeyEventResponder) calls::add, (byte) 0), (byte) 0);
        h.onMessageReceived(new JSONObject().put("handled", true));
        // Only a JSON boolean true counts as handled; a string value or a null message gives
        // false.
        h.onMessageReceived(new JSONObject().put("handled", "maybe"));
        h.onMessageReceived(null);
        assertEquals(Arrays.asList(true, false, false), calls);
    }
}
