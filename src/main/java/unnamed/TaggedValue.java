/*
 * One class wraps a single object in value, tagged by a byte kind, and implements many unrelated
 * callback interfaces. Each interface method casts value to the type it needs, so an instance only
 * works for the role it was built for. The constructors either build the wrapped object from a tag
 * or take one that is passed in. The roles are network transport naming, menu hover timing and
 * menu callback forwarding, security provider selection, audio usage building, a one-event cue
 * timeline, image plane access, protobuf group writing, camera presence updates with rollback,
 * WebView renderer callbacks and accessibility channel messages.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.Image;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pichillilorenzo.flutter_inappwebview_android.webview.in_app_webview.InAppWebViewRenderProcessClient;

import io.flutter.view.AccessibilityBridge;

import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererClientBoundaryInterface;

/**
 * Calling an interface method on an instance whose value is a different type fails with
 * ClassCastException, so callers must pair each instance with the interface it was built to serve.
 */
public class TaggedValue implements WebViewRendererClientBoundaryInterface, ChannelMessageHandler, ScrollStateListener, MenuPresenterCallback, MenuModelCallback, ItemSupplier, ImagePlaneSource, EventStreamHandler, AudioUsageBuilder, PresenceObserver, CueTimeline, MenuHoverListener {
    /**
     * These four constants use tag 0 and differ only in the byte given to EngineWrapper;
     * getInstance casts value to EngineWrapper, so these are the instances meant for provider
     * lookup.
     */
    public final static TaggedValue DEFAULT_PROVIDERS = new TaggedValue(new EngineWrapper((byte) 10), (byte) 0);
    public final static TaggedValue ALT_PROVIDERS = new TaggedValue(new EngineWrapper((byte) 13), (byte) 0);
    public final static TaggedValue CONSCRYPT_PROVIDERS = new TaggedValue(new EngineWrapper((byte) 11), (byte) 0);
    public final static TaggedValue FALLBACK_PROVIDERS = new TaggedValue(new EngineWrapper((byte) 12), (byte) 0);
    /**
     * The default branch of the byte constructor keeps this factory whenever the reflective lookup
     * fails.
     */
    public static final TaggedInfoFactory FALLBACK_HELPER = new TaggedInfoFactory((byte) 1);
    /**
     * getSupportedFeatures returns this same array object, so it is shared by every instance.
     */
    public static final String[] SUPPORTED_FEATURES = {"WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE"};
    /**
     * Within this class only toString reads kind; every other method relies on the cast of value
     * instead.
     */
    public final Object value;
    public final byte kind;

    public TaggedValue(byte kind) {
        this.kind = kind;

        // Every listed tag assigns value and returns at once, because value is final and must be
        // set exactly once; any other tag falls to the default branch.
        switch ((int) kind) {

            case 12:
                this.value = new AtomicInteger(0);
                return;

            case 13:
                this.value = new AudioAttributes.Builder();
                return;

            case 16:
                this.value = new CopyOnWriteArrayList();
                return;

            case 21:
                this.value = InMemoryAppCache.INSTANCE;
                return;

            case 27:
                // The quirk is looked up by its class in the collection that CameraQuirks.all()
                // returns.
                this.value = (CloseCameraDeviceOnCameraGraphCloseQuirk) CameraQuirks.all()
                        .get(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
                return;
            default:
                // Starting from the fallback factory keeps value a usable composite even when
                // reflection fails.
                InfoFactory instance = FALLBACK_HELPER;
                final ProtoRuntime raw = ProtoRuntime.INSTANCE;
                try {
                    // Reflection gets the descriptor factory only when that class can be loaded
                    // and its static getInstance runs; any Exception on the way leaves instance at
                    // the fallback.
                    instance = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke(null);
                } catch (final Exception e) {
                    // Keep the fallback factory when the descriptor factory cannot be loaded.
                }
                // The array puts GENERATED first and the reflected or fallback factory second.
                final InfoFactory[] factories = new InfoFactory[]{TaggedInfoFactory.GENERATED, instance};
                final CompositeInfoFactory composite = new CompositeInfoFactory();
                composite.factories = factories;
                this.value = composite;
        }
    }

    /**
     * Tag 11 holds a mutable flag that starts at the given availability.
     */
    public TaggedValue(boolean isAvailable) {
        kind = 11;
        this.value = new AtomicBoolean(isAvailable);
    }

    public TaggedValue(Object obj, byte kind) {
        this.kind = kind;
        this.value = obj;
    }


    /**
     * The back-link out.wrapper = this lets writeGroup hand this wrapper to schema.writeTo, so a
     * ProtoOutput must go through this constructor before writeGroup is called on it.
     */
    public TaggedValue(ProtoOutput out) {
        kind = 28;
        this.value = out;
        out.wrapper = this;
    }

    public TaggedValue(BottomSheetBehavior behavior) {
        kind = 18;
        this.value = behavior;
        // The BehaviorTask is built with this instance and tag 2 but is not kept here, so any
        // effect comes from its own constructor.
        new BehaviorTask(this, (byte) 2);
    }

    /**
     * Without the internet capability, or with null capabilities, the result is exactly ["none"]. A network
     * may report several transports, and each one adds its own name.
     */
    public static ArrayList getTransportNames(NetworkCapabilities networkCapabilities) {
        ArrayList arrayList = new ArrayList();
        // Names are added in a fixed order: wifi, ethernet, vpn, mobile, bluetooth, satellite; for
        // example, a Wi-Fi network with a VPN on top gives ["wifi", "vpn"].
        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                arrayList.add("wifi");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                arrayList.add("ethernet");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                arrayList.add("vpn");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                arrayList.add("mobile");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                arrayList.add("bluetooth");
            }
            // The satellite transport constant only exists from the Vanilla Ice Cream release on,
            // so the check is guarded by the SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
                arrayList.add("satellite");
            }
            // A network with the internet capability but none of the listed transports reports "other".
            if (arrayList.isEmpty() && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                arrayList.add("other");
            }
            if (arrayList.isEmpty()) {
                arrayList.add("none");
            }
            return arrayList;
        }
        // Reached for null capabilities or when the internet capability is absent.
        arrayList.add("none");
        return arrayList;
    }

    @Override
    public final void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) this.value;
        Handler handler = popup.hoverHandler;
        // Clearing every pending hover task first means only the most recently hovered item can
        // open a submenu.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.showingMenus;
        int size = arrayList.size();
        // Finds where the hovered menu sits among the menus now showing; if it is not showing,
        // nothing new is scheduled, though earlier tasks are already cleared.
        int menuIndex = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((ShownMenuInfo) arrayList.get(i)).menu) {
                menuIndex = i;
                break;
            }
        }
        if (menuIndex == -1) {
            return;
        }
        int nextIndex = menuIndex + 1;
        // The next menu is the one shown right after the hovered one, or null when the hovered
        // menu is the last one showing.
        ShownMenuInfo nextInfo = nextIndex < arrayList.size() ? (ShownMenuInfo) arrayList.get(nextIndex) : null;
        // The task is posted with menu as its token, 200 ms ahead on the uptime clock, so
        // onItemHoverExit can cancel it by token; hovering at uptime 5000 runs it at 5200 unless
        // the pointer leaves first.
        handler.postAtTime(new HoverSubmenuTask(this, nextInfo, item, menu, (byte) 0), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final void onItemHoverExit(MenuModel menu, MenuItemModel item) {
        ((CascadingPopup) this.value).hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        // Forwards only when a builder callback is set; otherwise the mode change is dropped.
        MenuModelCallback callback = ((ActionMenuView) this.value).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        PresenterHost host = (PresenterHost) this.value;
        // Only menus other than the host's own are forwarded; those are cast to SubMenuModel, so
        // such a menu must be one. The result is false for the host's own menu or when no callback
        // is set.
        if (menu != host.menu) {
            MenuItemModel item = ((SubMenuModel) menu).item;
            MenuPresenterCallback callback = host.callback;
            if (callback != null) {
                return callback.onOpenSubMenu(menu);
            }
        }
        return false;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu first; the host callback is then still
        // given the submenu itself.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((PresenterHost) this.value).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // The selection passes along a chain: the listener's toolbar, then the toolbar's menu host
        // helper is notified, then the toolbar callback's owner window callback is asked with
        // FEATURE_OPTIONS_PANEL.
        MenuItemClickListener listener = ((ActionMenuView) this.value).mOnMenuItemClickListener;
        if (listener != null) {
            Toolbar toolbar = ((ToolbarMenuClickAdapter) listener).toolbar;
            toolbar.mMenuHostHelper.notifyMenuItemSelected();
            ToolbarMenuCallback menuCallback = toolbar.mOnMenuItemClickListener;
            // The result is true only when that window callback reports the item handled; a
            // missing toolbar callback counts as not handled.
            if ((menuCallback != null ? ((ToolbarCallbackImpl) menuCallback).owner.windowHolder.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem) : false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These three pager listener methods do nothing for this wrapper.
     */
    @Override
    public void onScrolled(int offset, float rate) {
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onSelected(int index) {
    }

    public AudioAttributesImpl build() {
        // Builds from the wrapped builder at call time, so any usage set earlier through setUsage
        // is included.
        return new AudioAttributesImplApi21(
                ((AudioAttributes.Builder) this.value).build(), 0);
    }

    public final Object getInstance(String str) throws GeneralSecurityException {
        List arrayList;
        // The FIPS flag picks the provider list here and is read again below to decide whether
        // falling back is allowed.
        boolean fipsEnabled = FipsMode.ENABLED.get();
        EngineWrapper engine = (EngineWrapper) this.value;
        // In FIPS mode three named providers are tried in this order, and names that are not
        // installed are skipped.
        if (fipsEnabled) {
            arrayList = new ArrayList();
            for (String name : new String[]{"AndroidOpenSSL", "GmsCore_OpenSSL", "Conscrypt"}) {
                Provider provider = Security.getProvider(name);
                if (provider != null) {
                    arrayList.add(provider);
                }
            }
            if (arrayList.isEmpty()) {
                arrayList = Collections.emptyList();
            }
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            arrayList = new ArrayList();
            for (String name : new String[]{"AndroidOpenSSL", "GmsCore_OpenSSL"}) {
                Provider provider = Security.getProvider(name);
                if (provider != null) {
                    arrayList.add(provider);
                }
            }
            if (arrayList.isEmpty()) {
                arrayList = Collections.emptyList();
            }
        } else {
            arrayList = Collections.emptyList();
        }
        Iterator it = arrayList.iterator();
        GeneralSecurityException e = null;
        // Returns from the first provider that succeeds; only the first failure is kept, to serve
        // as the cause.
        while (it.hasNext()) {
            try {
                return engine.getInstance(str, (Provider) it.next());
            } catch (GeneralSecurityException failure) {
                if (e == null) {
                    e = failure;
                }
            }
        }
        // In FIPS mode there is never a fallback: the error's cause is the first provider failure,
        // or null when no provider was installed.
        if (FipsMode.ENABLED.get()) {
            throw new GeneralSecurityException("No good Provider found.", e);
        }
        // Outside FIPS mode the engine is asked with a null provider; for example, on Android with
        // AndroidOpenSSL failing and GmsCore_OpenSSL absent, this call decides the result.
        return engine.getInstance(str, null);
    }

    @Override
    public final void onListen(StreamSink sink) {
        ((SinkHolder) this.value).sink = sink;
    }

    @Override
    public final int getEventTimeCount() {
        // The timeline has one event, at time 0, where the wrapped cue list becomes active.
        return 1;
    }

    @Override
    public final List getCues(long timeUs) {
        // The wrapped list applies from time 0 onward and nothing before it: getCues(-5) is empty,
        // getCues(0) is the list.
        if (timeUs >= 0L) {
            return (List) this.value;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public final int getRowStride() {
        return ((Image.Plane) this.value).getRowStride();
    }

    @Override
    public final int getPixelStride() {
        return ((Image.Plane) this.value).getPixelStride();
    }

    @Override
    public final long getEventTime(int i) {
        // Only index 0 exists, since getEventTimeCount returns 1.
        Checks.checkArgument(i == 0);
        return 0L;
    }

    @Override
    public final ItemValue getItem() {
        return (ItemValue) this.value;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0; from time 0 onward no later event exists, hence
        // -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public final ByteBuffer getBuffer() {
        return ((Image.Plane) this.value).getBuffer();
    }

    public TaggedValue setUsage(int usage) {
        // Usage value 16 is rewritten to 12 before it reaches the builder; every other value
        // passes through unchanged, and this is returned for chaining.
        if (usage == 16) {
            usage = 12;
        }
        ((AudioAttributes.Builder) this.value).setUsage(usage);
        return this;
    }

    public TaggedValue applyUsage(int usage) {
        // Same as setUsage, under a second name.
        return setUsage(usage);
    }

    public final void writeGroup(int fieldNumber, Object message, MessageSchema schema) {
        ProtoOutput output = (ProtoOutput) this.value;
        ProtoMessage protoMessage = (ProtoMessage) message;
        // Wire types 3 and 4 open and close a group.
        output.writeTag(fieldNumber, 3);
        // The same field number opens and closes the group, and the body is written through the
        // wrapper linked by the ProtoOutput constructor; for field 5 the result is start tag 5,
        // body, end tag 5.
        schema.writeTo(protoMessage, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                // Tag 2 prints the wrapped feature set; every other tag falls back to Object's
                // default form.
                return "ResolvedFeatureGroup(features=" + ((LinkedHashSet) value) + ")";
            default:
                return super.toString();
        }
    }


    @Override
    public final void onNewData(Object data) {
        Iterable entries = (List) data;
        // Updates that arrive while the tracker is inactive are ignored.
        if (((CameraPresenceTracker) this.value).active.get()) {
            CameraPresenceTracker tracker = (CameraPresenceTracker) this.value;
            CameraFactoryAdapter factory = tracker.cameraFactory;
            // All three collaborators must be set; if any is missing, the update is dropped
            // without a log entry.
            if (factory == null) {
                return;
            }
            CameraRepositoryHandle repository = tracker.cameraRepository;
            if (repository == null) {
                return;
            }
            RefreshPolicy policy = tracker.refreshPolicy;
            if (policy == null) {
                return;
            }
            List newCameraIds;
            // Each entry is turned into its internal id, and a null list counts as empty, so it
            // means that no cameras are present.
            if (entries != null) {
                ArrayList mappedList = new ArrayList(CollectionUtils.sizeOrDefault(entries));
                newCameraIds = mappedList;
                for (Object entry : entries) {
                    mappedList.add(((CameraIdentifier) entry).internalId());
                }
            } else {
                newCameraIds = EmptyListSingleton.INSTANCE;
            }
            // Dry run: it asks the factory which of the new ids would be available, or none once
            // it is shut down, and finds known cameras that would vanish, so the policy can veto a
            // removal before anything changes.
            try {
                List knownCameraList = ((CameraPresenceTracker) this.value).cameraIds;
                Iterable availableIds;
                if (factory.shutDown.get()) {
                    availableIds = EmptyListSingleton.INSTANCE;
                } else {
                    availableIds = IterableUtils.toList(factory.previewAvailableIds(newCameraIds));
                }
                List arrayList = new ArrayList(CollectionUtils.sizeOrDefault(availableIds));
                for (Object obj : availableIds) {
                    arrayList.add(ScopeUtils.createIdentifier((String) obj, null, null));
                }
                Set removedIds = SetUtils.minus(IterableUtils.toSet(knownCameraList), IterableUtils.toSet(arrayList));
                if (!removedIds.isEmpty() && policy.shouldRejectRemoval(repository.getCameras(), removedIds)) {
                    CameraLog.warn("CameraPresencePrvdr", "Camera removal update invalid. Aborting.");
                    return;
                }
            } catch (Exception e) {
                // A failure in the dry run is not fatal; it is logged, and the update goes ahead
                // with no veto.
                CameraLog.warnWithCause("CameraPresencePrvdr", "Failed to interrogate camera factory. Falling back to full update.", e);
            }
            try {
                // The factory applies the new ids; if that fails, nothing else is touched, so
                // tracker state stays as it was.
                factory.onCameraIdsUpdated(newCameraIds);
            } catch (Exception e) {
                CameraLog.warnWithCause("CameraPresencePrvdr", "CameraFactory failed to update. The camera list may be stale until the next update.", e);
                return;
            }
            // The list is rebuilt from what the factory now reports, which can differ from the ids
            // requested.
            Iterable availableIds = factory.getAvailableIds();
            List currentCameraList = new ArrayList(CollectionUtils.sizeOrDefault(availableIds));
            for (Object obj : availableIds) {
                currentCameraList.add(ScopeUtils.createIdentifier((String) obj, null, null));
            }
            if (!currentCameraList.equals(((CameraPresenceTracker) this.value).cameraIds)) {
                CameraPresenceTracker presence = ((CameraPresenceTracker) this.value);
                // This snapshot holds the list from before the update and is what the rollback
                // restores.
                List updatedCameraList = IterableUtils.toList(presence.cameraIds);
                if (!currentCameraList.equals(updatedCameraList)) {
                    // A fresh list makes any pending retry redundant; it is cancelled under the
                    // lock without interrupting a run already in progress.
                    synchronized (presence.lock) {
                        if (presence.pendingRetry != null) {
                            CameraLog.debug("CameraPresencePrvdr", "Camera list updated. Cancelling any pending retries.");
                            ScheduledFuture scheduledFuture = presence.pendingRetry;
                            scheduledFuture.cancel(false);
                            presence.pendingRetry = null;
                        }
                    }
                    Set oldCameraSet = IterableUtils.toSet(updatedCameraList);
                    Set newCameraSet = IterableUtils.toSet(currentCameraList);
                    // Example: old {A, B} and new {B, C} give added {C} and removed {A}.
                    Set addedCameras = SetUtils.minus(newCameraSet, oldCameraSet);
                    Set removedCameras = SetUtils.minus(oldCameraSet, newCameraSet);
                    ArrayList updatedListeners = new ArrayList();
                    List currentTechnicalCameraList = new ArrayList(CollectionUtils.sizeOrDefault(currentCameraList));
                    for (Object camera : currentCameraList) {
                        currentTechnicalCameraList.add(((CameraIdentifier) camera).internalId());
                    }
                    try {
                        // The order is: drop removed cameras, update the repository, update each
                        // listener, store the list, add new cameras, notify. updatedListeners
                        // records who got the new list, so rollback reverts only those.
                        for (Object removedCameraInfo : removedCameras) {
                            presence.removeCamera(((CameraIdentifier) removedCameraInfo).internalId());
                        }
                        CameraRepositoryHandle repository2 = presence.cameraRepository;
                        if (repository2 != null) {
                            CameraLog.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                            repository2.onCamerasUpdated(currentTechnicalCameraList);
                            updatedListeners.add(repository2);
                            CameraLog.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
                        }
                        if (!presence.listeners.isEmpty()) {
                            CameraLog.debug("CameraPresencePrvdr", "Updating " + presence.listeners.size() + " dependent listeners...");
                            Iterator it = presence.listeners.iterator();
                            while (it.hasNext()) {
                                CameraUpdateListener updateListener = (CameraUpdateListener) it.next();
                                updateListener.onCamerasUpdated(currentTechnicalCameraList);
                                updatedListeners.add(updateListener);
                            }
                        }
                        // The new list is stored only after the repository and every listener have
                        // accepted it.
                        presence.cameraIds = currentCameraList;
                        for (Object addedCameraInfo : addedCameras) {
                            presence.addCamera(((CameraIdentifier) addedCameraInfo).internalId());
                        }
                        presence.notifyChanged(addedCameras, removedCameras);
                    } catch (Exception e3) {
                        CameraLog.error("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e3);
                        // Rollback restores the old list and ids, then reverts listeners in
                        // reverse order and undoes the camera adds and removes.
                        presence.cameraIds = updatedCameraList;
                        ArrayList originalTechnicalCameraList = new ArrayList(CollectionUtils.sizeOrDefault(updatedCameraList));
                        Iterator it2 = updatedCameraList.iterator();
                        while (it2.hasNext()) {
                            originalTechnicalCameraList.add(((CameraIdentifier) it2.next()).internalId());
                        }
                        // Reverse order: if the second listener throws, the first listener and
                        // then the repository receive the old ids, and the listener that threw is
                        // skipped.
                        Iterator it3 = new ReversedIterable(updatedListeners).iterator();
                        while (true) {
                            ReversedIterator reversed = (ReversedIterator) it3;
                            if (!reversed.delegate.hasPrevious()) {
                                break;
                            }
                            CameraUpdateListener listener = (CameraUpdateListener) reversed.delegate.previous();
                            try {
                                listener.onCamerasUpdated(originalTechnicalCameraList);
                            } catch (Exception e4) {
                                // One listener failing to roll back is logged and does not stop
                                // the others.
                                CameraLog.error("CameraPresencePrvdr", "Failed to rollback listener: " + listener, e4);
                            }
                        }
                        Iterator it4 = removedCameras.iterator();
                        while (it4.hasNext()) {
                            CameraIdentifier removedCameraInfo2 = (CameraIdentifier) it4.next();
                            // Cameras that were removed are added back, and cameras that were
                            // added are removed, so the tracker's camera set matches the restored
                            // list.
                            presence.addCamera(removedCameraInfo2.internalId());
                        }
                        Iterator it5 = addedCameras.iterator();
                        while (it5.hasNext()) {
                            CameraIdentifier addedCameraInfo2 = (CameraIdentifier) it5.next();
                            presence.removeCamera(addedCameraInfo2.internalId());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        CameraPresenceTracker tracker = (CameraPresenceTracker) this.value;
        // Errors while inactive are ignored; when active, a refresh is requested only if a trigger
        // is set.
        if (tracker.active.get()) {
            CameraLog.error("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", error);
            RefreshTrigger refreshTrigger = tracker.refreshTrigger;
            if (refreshTrigger != null) {
                refreshTrigger.trigger();
            }
        }
    }

    @Override
    public final void onCancel() {
        ((SinkHolder) this.value).sink = null;
    }

    @Override
    public final void onRendererUnresponsive(WebView webView, InvocationHandler value) {
        final WeakHashMap weakHashMap = RendererProcessPeer.PEERS;
        // The raw handler is adapted to the renderer boundary interface, and its peer is fetched
        // or created by the factory, so repeated calls can reuse one peer for the client.
        final WebViewRendererBoundaryInterface from = (WebViewRendererBoundaryInterface) CoroutineUtils.castTo(WebViewRendererBoundaryInterface.class, value);
        ((InAppWebViewRenderProcessClient) this.value).onRenderProcessUnresponsive(
                webView,
                (RendererProcessPeer) from.getOrCreatePeer(
                        new RendererPeerFactory(from, (byte) 1)));
    }

    @Override
    public final void onRendererResponsive(WebView webView, InvocationHandler value) {
        final WeakHashMap weakHashMap = RendererProcessPeer.PEERS;
        // Same adaptation as the unresponsive case, forwarded to the responsive callback.
        final WebViewRendererBoundaryInterface from = (WebViewRendererBoundaryInterface) CoroutineUtils.castTo(WebViewRendererBoundaryInterface.class, value);
        ((InAppWebViewRenderProcessClient) this.value).onRenderProcessResponsive(
                webView,
                (RendererProcessPeer) from.getOrCreatePeer(
                        new RendererPeerFactory(from, (byte) 1)));
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Declares the single renderer client feature this handler supports.
        return SUPPORTED_FEATURES;
    }

    @Override
    public final void onAccessibilityMessage(Object message, MessageReply callback) {
        A11yChannel channel = (A11yChannel) this.value;
        // With no handler attached, the message is ignored and a null reply is sent at once.
        if (channel.handler == null) {
            callback.onMessageReceived(null);

        } else {
            // The message must be a map with a non-null "type"; "data" is read only for announce
            // and tooltip, while nodeId comes from the top-level map.
            HashMap annotatedEvent = (HashMap) message;
            String type = (String) annotatedEvent.get("type");
            HashMap data = (HashMap) annotatedEvent.get("data");
            switch (type) {
                case "announce":
                    String announceMessage = (String) data.get("message");
                    if (announceMessage != null) {
                        TaggedValue handler = channel.handler;
                        // From API 36 on, a deprecation warning is logged, but the announcement is
                        // still made.
                        if (Build.VERSION.SDK_INT >= 36) {
                            Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                        }
                        ((AccessibilityBridge) handler.value).rootAccessibilityView.announceForAccessibility(announceMessage);
                        break;
                    }
                    break;
                case "tooltip":
                    String tooltipMessage = (String) data.get("message");
                    if (tooltipMessage != null) {
                        AccessibilityBridge bridge = (AccessibilityBridge) channel.handler.value;
                        // Tooltips are sent as a window-state-changed event only below Android P;
                        // on newer versions they are ignored here.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                            event.getText().add(tooltipMessage);
                            bridge.sendAccessibilityEvent(event);
                            break;
                        }
                    }
                    break;
                case "longPress":
                    // Long press, tap and focus each send one accessibility event of the matching
                    // type for the given node; a missing nodeId sends nothing.
                    Integer longPressNodeId = (Integer) annotatedEvent.get("nodeId");
                    if (longPressNodeId != null) {
                        ((AccessibilityBridge) channel.handler.value).sendAccessibilityEvent(longPressNodeId.intValue(), AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                        break;
                    }
                    break;
                case "tap":
                    Integer tapNodeId = (Integer) annotatedEvent.get("nodeId");
                    if (tapNodeId != null) {
                        ((AccessibilityBridge) channel.handler.value).sendAccessibilityEvent(tapNodeId.intValue(), AccessibilityEvent.TYPE_VIEW_CLICKED);
                        break;
                    }
                    break;
                case "focus":
                    Integer focusNodeId = (Integer) annotatedEvent.get("nodeId");
                    if (focusNodeId != null) {
                        ((AccessibilityBridge) channel.handler.value).sendAccessibilityEvent(focusNodeId.intValue(), AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        break;
                    }
                    break;
            }
            // Every handled message, including unknown types, gets a null reply.
            callback.onMessageReceived(null);
        }
    }
}
