/*
 * Exercises TaggedValue, one class whose byte kind decides which of many unrelated roles it plays.
 * Built from a kind alone it constructs a value for that kind; built around an existing object it
 * forwards menu, audio, security, stream, cue, image, protobuf, camera, web view and accessibility
 * calls to that object. Most tests then check either return values or the order of entries in the
 * shared log, which rec proxies, listeners and fake views append to. SDK_INT, FIPS mode and
 * installed security providers are static state shared by the whole JVM, so tests that change them
 * rely on tearDown to restore them.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.*;
import android.net.NetworkCapabilities;
import android.os.*;
import android.view.*;
import android.view.accessibility.*;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.appcompat.widget.*;
import androidx.camera.camera2.compat.quirk.*;
import androidx.media.*;
import com.google.android.material.bottomsheet.*;
import com.google.protobuf.*;
import com.pichillilorenzo.flutter_inappwebview_android.webview.in_app_webview.*;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TaggedValueTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared record of callbacks from rec proxies, camera listeners, menu providers and
     * accessibility replies; tests assert its exact order, so each test must start with it empty.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Both are set by tracker(), which replaces them on every call; observer wraps the tracker, so
     * onNewData and onError sent to it reach the tracker.
     */
    private CameraPresenceTracker tracker;
    private TaggedValue observer;

    @After
    public void tearDown() {
        // v2 and v13 lower SDK_INT and v6 turns on FIPS mode and installs a provider named
        // AndroidOpenSSL; without this reset, later tests would inherit all three.
        sdk(35);
        FipsMode.ENABLED.set(false);
        Security.removeProvider("AndroidOpenSSL");
    }

    /**
     * Wraps an existing object under kind 0, the kind every forwarding test here uses; v1 shows
     * that the one-argument constructors choose a kind themselves instead.
     */
    private static TaggedValue tv(Object value) {
        return new TaggedValue(value, (byte) 0);
    }

    private static void sdk(int sdk) {
        // SDK_INT is a static final field, so it is set by reflection; this lets the code under
        // test take its branches for older platform levels.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * Returns a logging proxy for any interface: each call adds "name:method" to log, plus ":true"
     * or ":false" when the last argument is a Boolean, so that flags such as onCloseMenu's show up
     * in assertions.
     */
    private <T> T rec(String name, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            Object last = a == null ? null : a[a.length - 1];
            log.add(name + ":" + m.getName() + (last instanceof Boolean ? ":" + last : ""));
            // Boolean methods answer true, as if the event was handled, and all others answer
            // null, so only interfaces whose methods return boolean, void or objects can be
            // recorded this way.
            return m.getReturnType() == boolean.class ? true : null;
        }));
    }

    private static Object kind(int kind) {
        // Returns only the value that the kind-only constructor built, and drops the wrapper.
        return new TaggedValue((byte) kind).value;
    }

    @Test
    public void v1_constructorsByKind() {
        assertEquals(0, ((AtomicInteger) kind(12)).get());
        assertTrue(kind(13) instanceof AudioAttributes.Builder);
        assertTrue(kind(16) instanceof CopyOnWriteArrayList);
        // Most kinds build a new object, but kind 21 must hand back the shared
        // InMemoryAppCache.INSTANCE itself, which is why assertSame is used.
        assertSame(InMemoryAppCache.INSTANCE, kind(21));
        assertTrue(kind(27) instanceof CloseCameraDeviceOnCameraGraphCloseQuirk);
        // The factories must be exactly these two, in this order: the generated one first and
        // FALLBACK_HELPER second.
        assertArrayEquals(new InfoFactory[]{TaggedInfoFactory.GENERATED, TaggedValue.FALLBACK_HELPER},
                ((CompositeInfoFactory) kind(0)).factories);
        assertEquals(11, new TaggedValue(true).kind);
        ProtoOutput out = new ProtoOutput(null);
        // Wrapping a ProtoOutput stores the wrapper back into it; assertSame passes only if
        // out.wrapper is the very TaggedValue just built.
        assertSame(new TaggedValue(out), out.wrapper);
        assertEquals(18, new TaggedValue(new BottomSheetBehavior()).kind);
    }

    private static List<String> transports(int... transports) {
        // Adds each given transport and capability 12 (internet) to a fresh capabilities object,
        // so an empty call still differs from the bare instance used below.
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        for (int t : transports) {
            shadowOf(nc).addTransportType(t);
        }
        return TaggedValue.getTransportNames(shadowOf(nc).addCapability(12));
    }

    @Test
    public void v2_transportNames() {
        // Transports 0 (cellular), 4 (VPN) and 1 (Wi-Fi) are added in that order but come back as
        // wifi, vpn, mobile, so the output follows a fixed sequence of checks.
        assertEquals(List.of("wifi", "vpn", "mobile"), transports(0, 4, 1));
        assertEquals(List.of("satellite"), transports(10));
        // Internet with no transport gives "other", while no capabilities at all, or null, gives
        // "none".
        assertEquals(List.of("other"), transports());
        assertEquals(List.of("none"), TaggedValue.getTransportNames(ShadowNetworkCapabilities.newInstance()));
        assertEquals(List.of("none"), TaggedValue.getTransportNames(null));
        sdk(34);
        // Transport 10 (satellite) is named only from SDK 35; at 34 the same capabilities report
        // "other".
        assertEquals(List.of("other"), transports(10));
    }

    @Test
    public void v3_hoverTask_cancelledOnExit() {
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel menu = new MenuModel(), next = new MenuModel();
        menu.callback = rec("menu", MenuPresenterCallback.class);
        next.callback = rec("next", MenuPresenterCallback.class);
        popup.showingMenus.addAll(List.of(new ShownMenuInfo(menu), new ShownMenuInfo(next)));
        MenuItemModel item = new MenuItemModel();
        new SubMenuModel(menu, item);
        TaggedValue tv = tv(popup);
        tv.onItemHoverEnter(menu, item);
        tv.onItemHoverExit(menu, item);
        // Exiting before the delay cancels the pending hover task, so even 300 ms of idling leaves
        // the log empty.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tv.onItemHoverEnter(menu, item);
        // The hover task runs exactly 200 ms after the enter: nothing happens at 199 ms, and at
        // 200 ms the menu stacked above the hovered one is closed with false before the hovered
        // menu's callback opens its submenu.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), log);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("next:onCloseMenu:false", "menu:onOpenSubMenu"), log);
        assertEquals(1, popup.showingMenus.size());
    }

    @Test
    public void v4_menuCallbacks_rootClosedFirst() {
        MenuModel root = new MenuModel();
        root.callback = rec("root", MenuPresenterCallback.class);
        SubMenuModel sub = new SubMenuModel(root, new MenuItemModel());
        PresenterHost host = new PresenterHost(root);
        TaggedValue presenter = tv(host);
        // Without a host callback, opening the submenu gives false and logs nothing.
        assertFalse(presenter.onOpenSubMenu(sub));
        host.callback = rec("host", MenuPresenterCallback.class);
        assertFalse(presenter.onOpenSubMenu(root));
        // Of the two calls made once the callback is set, only one reaches the host, and the log
        // shows it; the submenu call returns the proxy's true.
        assertTrue(presenter.onOpenSubMenu(sub));
        // Closing the submenu first closes its root menu with false, then tells the host with
        // true; the expected log fixes this order.
        presenter.onCloseMenu(sub, true);
        ActionMenuView view = new ActionMenuView(context);
        TaggedValue mv = tv(view);
        view.mMenuBuilderCallback = rec("view", MenuModelCallback.class);
        mv.onMenuModeChange(root);
        MenuItem item = new RoboMenuItem();
        Toolbar toolbar = new Toolbar(context);
        toolbar.mMenuHostHelper.providers.add(() -> log.add("p"));
        view.mOnMenuItemClickListener = new ToolbarMenuClickAdapter(toolbar);
        // With no toolbar listener the selection gives false, yet the toolbar's menu providers are
        // still notified, which gives the first "p".
        assertFalse(mv.onMenuItemSelected(root, item));
        toolbar.mOnMenuItemClickListener = new ToolbarCallbackImpl(new ToolbarCallbackImpl.ActionBarOwner(
                new ToolbarCallbackImpl.WindowHolder(rec("window", Window.Callback.class))));
        // Each selection notifies the providers first; then the window callback, reached through
        // the ToolbarCallbackImpl chain, handles the item and its true is returned.
        assertTrue(mv.onMenuItemSelected(root, item));
        assertEquals(List.of("host:onOpenSubMenu", "root:onCloseMenu:false", "host:onCloseMenu:true",
                "view:onMenuModeChange", "p", "p", "window:onMenuItemSelected"), log);
    }

    @Test
    public void v5_audioUsage() {
        TaggedValue builder = new TaggedValue((byte) 13);
        // setUsage maps 16 (assistant) to 12 (navigation guidance), while applyUsage stores 1
        // (media) unchanged; the same builder is reused, so each build reflects the latest call.
        assertEquals(12, ((AudioAttributesImplApi21) builder.setUsage(16).build()).attributes.getUsage());
        assertEquals(1, ((AudioAttributesImplApi21) builder.applyUsage(1).build()).attributes.getUsage());
    }

    @Test
    public void v6_getInstance_fips_noGoodProvider() throws Exception {
        TaggedValue md = TaggedValue.FALLBACK_PROVIDERS;
        assertEquals("SHA-256", ((MessageDigest) md.getInstance("SHA-256")).getAlgorithm());
        FipsMode.ENABLED.set(true);
        // A provider named AndroidOpenSSL that offers no services makes the FIPS lookup fail
        // there, so SHA-256 must come from Conscrypt.
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "") { });
        assertEquals("Conscrypt", ((MessageDigest) md.getInstance("SHA-256")).getProvider().getName());
        // No candidate offers MD2, so the lookup fails with a fixed message, and its cause names
        // the AndroidOpenSSL attempt.
        Exception e = assertThrows(GeneralSecurityException.class, () -> md.getInstance("MD2"));
        assertEquals("No good Provider found.", e.getMessage());
        assertTrue(e.getCause().getMessage().contains("AndroidOpenSSL"));
    }

    @Test
    public void v7_eventStreamSink() {
        SinkHolder holder = new SinkHolder();
        StreamSink sink = new StreamSink() { };
        tv(holder).onListen(sink);
        assertSame(sink, holder.sink);
        // A second wrapper around the same holder clears the sink, so the state lives in the
        // holder and not in the TaggedValue.
        tv(holder).onCancel();
        assertNull(holder.sink);
    }

    @Test
    public void v8_cues_negativeTime() {
        List<String> cues = List.of("a");
        TaggedValue timeline = tv(cues);
        assertEquals(1, timeline.getEventTimeCount());
        assertEquals(0L, timeline.getEventTime(0));
        // One cue list gives exactly one event, at time 0; index 1 is out of range.
        assertThrows(IllegalArgumentException.class, () -> timeline.getEventTime(1));
        // Any negative time, such as -5, is before that event and gives index 0; from time 0 on
        // there is no next event, so the result is -1.
        assertEquals(0, timeline.getNextEventTimeIndex(-5));
        assertEquals(-1, timeline.getNextEventTimeIndex(0));
        // From time 0 the wrapped list itself is returned, and before that an empty list.
        assertSame(cues, timeline.getCues(0));
        assertEquals(List.of(), timeline.getCues(-1));
    }

    @Test
    public void v9_imagePlaneAndItem() {
        ByteBuffer pixels = ByteBuffer.allocate(4);
        TaggedValue plane = tv(new Image.Plane() {
            public int getRowStride() { return 8; }
            public int getPixelStride() { return 2; }
            public ByteBuffer getBuffer() { return pixels; }
        });
        // Row stride 8 and pixel stride 2 are checked together: 8 * 10 + 2 = 82.
        assertEquals(82, plane.getRowStride() * 10 + plane.getPixelStride());
        assertSame(pixels, plane.getBuffer());
        ItemValue item = new ItemValue() { };
        assertSame(item, tv(item).getItem());
    }

    @Test
    public void v10_writeGroupAndToString() throws Exception {
        byte[] buf = new byte[8];
        UnknownFieldSet inner = UnknownFieldSet.newBuilder()
                .addField(1, UnknownFieldSet.Field.newBuilder().addVarint(150).build()).build();
        new TaggedValue(new ProtoOutput(CodedOutputStream.newInstance(buf))).writeGroup(5, new ProtoMessage(inner), new MessageSchema());
        // Group 5 holding field 1 = 150 takes 5 bytes: start tag, field tag, two varint bytes for
        // 150, end tag; parsing those bytes must give back the same inner set.
        assertEquals(inner, UnknownFieldSet.parseFrom(Arrays.copyOf(buf, 5)).getField(5).getGroupList().get(0));
        // Kind 2 gives a set wrapper its own toString; LinkedHashSet keeps the element order
        // stable in the text.
        assertEquals("ResolvedFeatureGroup(features=[x])", new TaggedValue(new LinkedHashSet<>(List.of("x")), (byte) 2).toString());
    }

    private void tracker(Executor executor, ScheduledExecutorService scheduler) {
        tracker = new CameraPresenceTracker(executor, scheduler);
        // Every call builds a fresh factory, repository and policy and marks the tracker active,
        // so v11 can call it again to start over.
        tracker.cameraFactory = new CameraFactoryAdapter();
        tracker.cameraRepository = new CameraRepositoryHandle();
        tracker.refreshPolicy = new RefreshPolicy();
        tracker.active.set(true);
        observer = tv(tracker);
    }

    private static List ids(String... ids) {
        // Turns plain id strings into the identifier objects that onNewData takes; their list
        // prints as "[0, 1]" in the log.
        return Arrays.stream(ids).map(id -> ScopeUtils.createIdentifier(id, null, null)).collect(Collectors.toList());
    }

    private CameraUpdateListener listener(String name, boolean fails) {
        // log.add always returns true, so only fails decides the check; the listener logs the
        // cameras before it throws, which is why a vetoing listener still shows up in the log.
        return cameras -> Checks.checkState(log.add(name + cameras) && !fails);
    }

    private void assertCameras(String... ids) {
        // The repository's ordered list and the registered id set must agree.
        assertEquals(List.of(ids), tracker.cameraRepository.getCameras());
        assertEquals(Set.of(ids), tracker.registeredIds);
    }

    @Test
    public void v11_onNewData_veto_rollback_factoryFailure() {
        tracker(null, null);
        tracker.listeners.add(listener("a", false));
        observer.onNewData(ids("0", "1"));
        assertCameras("0", "1");
        // Null data changes neither the cameras nor the log.
        observer.onNewData(null);
        assertCameras("0", "1");
        tracker.listeners.addAll(List.of(listener("b", false), listener("c", true)));
        observer.onNewData(ids("1", "2"));
        // Listener c rejects [1, 2], so the listeners that had already accepted it, b and then a
        // in reverse order, are called again with the old [0, 1]; c itself is not.
        assertEquals(List.of("a[0, 1]", "a[1, 2]", "b[1, 2]", "c[1, 2]", "b[0, 1]", "a[0, 1]"), log);
        assertCameras("0", "1");
        tracker(null, null);
        tracker.cameraFactory.shutDown.set(true);
        // With the factory shut down, a fresh tracker registers nothing, not even camera 0.
        observer.onNewData(ids("0"));
        assertCameras();
    }

    private CameraManager cameras(String id) {
        CameraManager manager = context.getSystemService(CameraManager.class);
        // Registers one camera id with Robolectric's camera service, which is the source a refresh
        // reads.
        shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        return manager;
    }

    @Test
    public void v11_onError_inactiveIgnores() {
        tracker(null, null);
        tracker.refreshTrigger = new RefreshTrigger(cameras("7"), observer);
        tracker.active.set(false);
        // While inactive, an error triggers no refresh, so camera 7 is not picked up.
        observer.onError(null);
        tracker.active.set(true);
        assertCameras();
        // Once active, the same error refreshes from the camera service, and camera 7 appears.
        observer.onError(null);
        assertCameras("7");
    }

    @Test
    public void v12_rendererClient() {
        List<Object> seen = new ArrayList<>();
        // The first call runs the Callable passed as its first argument and returns what it
        // creates; later calls return that first object, so both callbacks must receive the same
        // renderer peer.
        InvocationHandler renderer = (p, m, a) -> seen.isEmpty() ? ((Callable) a[0]).call() : seen.get(0);
        TaggedValue client = tv(new InAppWebViewRenderProcessClient() {
            public void onRenderProcessUnresponsive(WebView view, RendererProcessPeer r) { seen.add(r); }
            public void onRenderProcessResponsive(WebView view, RendererProcessPeer r) { seen.add(r); }
        });
        client.onRendererUnresponsive(null, renderer);
        client.onRendererResponsive(null, renderer);
        assertEquals(List.of(seen.get(0), seen.get(0)), seen);
        // Only the basic renderer-client feature is declared.
        assertArrayEquals(new String[]{"WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE"}, client.getSupportedFeatures());
    }

    private void send(TaggedValue ch, String type, Object nodeId, String message) {
        HashMap<String, Object> msg = new HashMap<>(Map.of("type", type, "data", new HashMap<>(Map.of("message", message))));
        // nodeId is put separately because Map.of rejects null values, and v13 sends a null
        // nodeId.
        msg.put("nodeId", nodeId);
        ch.onAccessibilityMessage(msg, reply -> log.add("reply"));
    }

    @Test
    public void v13_accessibility_noHandler() {
        FrameLayout parent = new FrameLayout(context) {
            // Logs each event the child sends up as its type number followed by its text list.
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent e) { return log.add(e.getEventType() + "" + e.getText()); }
        };
        View view = new View(context);
        parent.addView(view);
        shadowOf(context.getSystemService(AccessibilityManager.class)).setEnabled(true);
        A11yChannel a11y = new A11yChannel();
        TaggedValue ch = tv(a11y);
        // With no handler the message is still answered, so the log begins with a bare "reply".
        send(ch, "tap", 3, "hi");
        a11y.handler = tv(new io.flutter.view.AccessibilityBridge(view));
        for (String type : new String[]{"announce", "tap", "longPress", "focus", "tooltip"}) {
            // Each message sends its event before it is answered: announce as 16384 with the text,
            // tap as 1, long press as 2 and focus as 8 with no text, while tooltip sends nothing
            // at SDK 35.
            send(ch, type, 3, "hi");
        }
        // Focus without a nodeId sends no event but is still answered.
        send(ch, "focus", null, "");
        sdk(27);
        // At SDK 27 a tooltip goes out as a window-state event, 32, that carries its message.
        send(ch, "tooltip", null, "tip");
        assertEquals(List.of("reply", "16384[hi]", "reply", "1[]", "reply", "2[]", "reply", "8[]", "reply",
                "reply", "reply", "32[tip]", "reply"), log);
    }

    @Test
    public void p7_refreshTask() {
        List<Runnable> posted = new ArrayList<>();
        // Both executor and scheduler append to posted, so the test runs queued tasks by hand;
        // schedule returns null, so the tracker must not rely on the returned future.
        tracker(posted::add, new ScheduledThreadPoolExecutor(1) {
            public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
                posted.add(task);
                return null;
            }
        });
        tracker.refreshTrigger = new RefreshTrigger(cameras("5"), observer);
        // Captured before any refresh, so later tasks built with it hold this same list.
        List keys = tracker.cameraIds;
        new PresenceRefreshTask(tracker, keys, 2, (byte) 0).run();
        PresenceRefreshTask hop = (PresenceRefreshTask) posted.get(0);
        // The first run posts a mode-1 task that keeps both attempts.
        assertEquals("1 2", hop.mode + " " + hop.attemptsLeft);
        hop.run();
        assertCameras("5");
        PresenceRefreshTask next = (PresenceRefreshTask) posted.get(1);
        // The hop fills the cameras from the camera service and schedules a mode-0 task with one
        // attempt fewer.
        assertEquals("0 1", next.mode + " " + next.attemptsLeft);
        new PresenceRefreshTask(tracker, keys, 2, (byte) 1).run();
        tracker.active.set(false);
        new PresenceRefreshTask(tracker, ids("5"), 2, (byte) 1).run();
        tracker.active.set(true);
        new PresenceRefreshTask(tracker, ids("5"), 1, (byte) 1).run();
        // None of the three later runs queues anything further.
        assertEquals(2, posted.size());
    }
}
