/*
 * Robolectric tests for small components, one area per test. The areas are activity lifecycle
 * registration, fragment updates from a host activity, stable-insets caching, a null-safe JSON
 * adapter, key-sorted item lists, immutable sublists, an interleaved RTP source, distributor
 * fallback updates in SQLite, menu item popups, and a resources-plus-theme map key. Tests share
 * only the UPPER adapter and the two database helpers. Each test builds its own activity, database
 * or objects.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowInsets;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.view.menu.ActionMenuItemView;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmallComponentsTest {

    @Test
    public void p1_registersCallbacks() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // Registered before create, so the tracker sees every lifecycle step and keeps only the
        // latest one per activity.
        ActivityLifecycleRegistrar.register(controller.get());
        controller.create().start().resume();
        assertEquals("resumed", LifecycleTracker.LAST_EVENTS.get(controller.get()));
        controller.pause().stop();
        assertEquals("stopped", LifecycleTracker.LAST_EVENTS.get(controller.get()));
        // A null activity is rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> ActivityLifecycleRegistrar.register(null));
    }

    @Test
    public void p2_hostUpdateReachesFragments() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = controller.get();
        // Saving state marks the host's fragments as saved. A configuration change and a new
        // intent each clear the mark, so it is set again before the intent step.
        controller.saveInstanceState(new Bundle());
        assertTrue(host.mFragments.stateSaved);
        host.onConfigurationChanged(new Configuration());
        assertFalse(host.mFragments.stateSaved);
        host.mFragments.stateSaved = true;
        controller.newIntent(new Intent("x"));
        assertFalse(host.mFragments.stateSaved);
        // Each tag casts its argument to one type; handing it the other type throws
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new FragmentUpdateListener(host, (byte) 0).accept(new Intent()));
        assertThrows(ClassCastException.class, () -> new FragmentUpdateListener(host, (byte) 1).accept(new Configuration()));
    }

    @Test
    public void p3_stableInsetsCachedAndConsumed() {
        WindowInsets platform = new WindowInsets.Builder().setStableInsets(Insets.of(1, 2, 3, 4)).setSystemWindowInsets(Insets.of(5, 6, 7, 8)).build();
        WindowInsetsImpl impl = (WindowInsetsImpl) InsetsWrapper.fromPlatform(platform, null).impl;
        InsetsValues stable = impl.getStableInsets();
        // Stable insets are read from the platform object in left, top, right, bottom order.
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(stable.left, stable.top, stable.right, stable.bottom));
        // A second read returns the cached instance, and the setter replaces that cache.
        assertSame(stable, impl.getStableInsets());
        InsetsValues replaced = InsetsValues.of(9, 9, 9, 9);
        impl.setStableInsets(replaced);
        assertSame(replaced, impl.getStableInsets());
        assertFalse(impl.isInsetsConsumed());
        // Consuming system insets yields a new wrapper whose platform insets report a zero system
        // window top.
        InsetsImplBase consumed = impl.consumeSystemInsets().impl;
        assertEquals(0, consumed.platformInsets.getSystemWindowInsetTop());
        // Consuming stable insets wraps exactly what the platform's own call returns.
        assertEquals(platform.consumeStableInsets(), impl.consumeStableInsets().impl.platformInsets);
        WindowInsets empty = new WindowInsets.Builder().build();
        // A wrapper reports consumed when the platform insets it holds have already been consumed.
        assertTrue(InsetsWrapper.fromPlatform(empty.consumeSystemWindowInsets(), null).impl.isInsetsConsumed());
    }

    /**
     * Test delegate that upper-cases strings in both directions. read wraps IOException in
     * JsonParseFailure because the abstract read lists only narrower exceptions, and toString lets
     * the wrapper's name be checked.
     */
    static final ValueAdapter UPPER = new ValueAdapter() {
        @Override
        public Object read(JsonInput reader) {
            try {
                return reader.nextString().toUpperCase();
            } catch (java.io.IOException e) {
                throw new JsonParseFailure(e);
            }
        }

        @Override
        public void write(JsonOutput writer, Object value) throws java.io.IOException {
            writer.value(value.toString().toUpperCase());
        }

        @Override
        public String toString() {
            return "upper";
        }
    };

    @Test
    public void p4_nullSafeBothWays() throws Exception {
        NullSafeTypeAdapter adapter = new NullSafeTypeAdapter(UPPER);
        // The null literal reads as null and a null value writes as null; every other value goes
        // through UPPER.
        assertNull(adapter.read(new JsonInput(new StringReader("null"))));
        assertEquals("AB", adapter.read(new JsonInput(new StringReader("\"ab\""))));
        StringWriter out = new StringWriter();
        adapter.write(new JsonOutput(out), null);
        assertEquals("null", out.toString());
        out = new StringWriter();
        adapter.write(new JsonOutput(out), "ab");
        assertEquals("\"AB\"", out.toString());
        // toString names the delegate in brackets.
        assertEquals("NullSafeTypeAdapter[upper]", adapter.toString());
    }

    @Test
    public void p5_itemsSortedByKey() {
        List<Map.Entry<String, Integer>> input = Arrays.asList(Map.entry("b", 1), Map.entry("c", 0), Map.entry("a", 2));
        SortedItemList sorted = new SortedItemList(input);
        // Items come back ordered by key while the caller's list keeps its order, so the sort
        // works on a copy.
        assertEquals(Arrays.asList(Map.entry("a", 2), Map.entry("b", 1), Map.entry("c", 0)), sorted.items);
        assertEquals("b", input.get(0).getKey());
        // An empty input gives an empty result.
        assertTrue(new SortedItemList(new ArrayList()).items.isEmpty());
    }

    @Test
    public void p6_subListOverSlice() {
        ArrayBackedList parent = ListFactory.asImmutableList(5, new Object[]{0, 1, 2, 3, 4, null});
        // Sublist 1 to 4 covers 1, 2 and 3 of the parent.
        ImmutableSubList sub = (ImmutableSubList) parent.subList(1, 4);
        assertEquals(3, sub.size());
        assertEquals(1, sub.get(0));
        assertEquals(Arrays.asList(1, 2, 3), new ArrayList<>(sub));
        assertArrayEquals(new Object[]{1, 2, 3}, sub.toArray());
        ImmutableSubList nested = (ImmutableSubList) sub.subList(1, 3);
        // A sublist of a sublist points at the original parent with combined offsets: here 1 + 1
        // to 1 + 3, which gives 2 and 3.
        assertSame(parent, nested.parentList);
        assertEquals(Arrays.asList(2, 3), nested);
        // Bounds are checked against the sublist's own size of 3, not the parent's, and its
        // iterators cannot remove.
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(2, 4));
        assertThrows(UnsupportedOperationException.class, () -> sub.iterator().remove());
    }

    @Test
    public void p8_interleavedReads() {
        InterleavedRtpSource source = new InterleavedRtpSource();
        // There is no transport before open.
        assertThrows(IllegalStateException.class, source::getTransport);
        source.open(new SourceSpec(Uri.parse("rtsp://host:5000/x")));
        // The interleaved channels are the URI's port and the number after it, here 5000 and 5001.
        assertEquals("RTP/AVP/TCP;unicast;interleaved=5000-5001", source.getTransport());
        source.packets.add(new byte[]{1, 2, 3, 4, 5});
        source.packets.add(new byte[]{6, 7});
        source.packets.add(new byte[]{8});
        byte[] buffer = new byte[10];
        // A read can stop inside a packet and continue across packets. The first read takes 3
        // bytes of the first packet; the second takes its last 2 plus both bytes of the second
        // packet, making 4. The lone byte comes next, and -1 marks an empty queue.
        assertEquals(3, source.read(buffer, 0, 3));
        assertEquals(4, source.read(buffer, 3, 7));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 0, 0, 0}, buffer);
        assertEquals(1, source.read(buffer, 0, 10));
        assertEquals(-1, source.read(buffer, 0, 10));
    }

    /**
     * Inserts one distributor row with a fixed insertion date and the given fallback, which may be
     * null.
     */
    private static void insert(SQLiteDatabase db, String distributor, String fallbackFrom) {
        ContentValues values = new ContentValues();
        values.put("distributor", distributor);
        values.put("date_insertion", 1L);
        values.put("fallback_from", fallbackFrom);
        db.insert("distributors", null, values);
    }

    private static Map<String, String> rows(SQLiteDatabase db) {
        // TreeMap keeps distributors sorted, so the toString order is stable.
        Map<String, String> rows = new TreeMap<>();
        try (Cursor c = db.rawQuery("SELECT distributor, fallback_from FROM distributors", null)) {
            while (c.moveToNext()) {
                rows.put(c.getString(0), c.getString(1));
            }
        }
        return rows;
    }

    @Test
    public void p9_setsFallback() {
        DistributorStore store = new DistributorStore(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = store.dbHelper.getWritableDatabase();
        // Starting state: fb has no fallback, and other falls back to fb.
        insert(db, "fb", null);
        insert(db, "other", "fb");
        BoolHolder existed = new BoolHolder();
        ValueHolder removed = new ValueHolder();
        // New distributor d with fallback fb. d did not exist, the row that already pointed at fb
        // is deleted and handed back in removed, and d is inserted pointing at fb.
        new DistributorFallbackUpdater("d", store, db, "fb", existed, removed).call();
        assertFalse(existed.value);
        assertEquals("other", ((DistributorRecord) ((Set) removed.value).iterator().next()).key);
        assertEquals("{d=fb, fb=null}", rows(db).toString());
        // The existing distributor fb now falls back to d, so existed is true and the two rows
        // point at each other.
        new DistributorFallbackUpdater("fb", store, db, "d", existed, removed).call();
        assertTrue(existed.value);
        assertEquals(Map.of("fb", "d", "d", "fb"), rows(db));
        // existed is reset so the next call starts from false. A fallback that is not a row
        // changes nothing.
        existed.value = false;
        new DistributorFallbackUpdater("x", store, db, "missing", existed, removed).call();
        assertEquals(2, rows(db).size());
        // Naming a distributor as its own fallback throws DistributorConflictException.
        assertThrows(DistributorConflictException.class, () -> new DistributorFallbackUpdater("d", store, db, "d", existed, removed).call());
        store.dbHelper.close();
    }

    @Test
    public void p9_batchGoesToProcessor() {
        LinkedHashMap<String, String> entries = new LinkedHashMap<>(Map.of("k", "b"));
        // The batch constructor joins its inputs in argument order, taking the map's values, which
        // gives a, b, c, d.
        Object result = new DistributorFallbackUpdater(new BatchProcessor(), new BatchRequest(), new ArrayList<>(List.of("a")), entries, List.of("c"), new ArrayList<>(List.of("d"))).call();
        assertEquals(List.of("a", "b", "c", "d"), result);
    }

    @Test
    public void p10_popupThroughBothViews() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ChooserView chooser = new ChooserView(activity);
        activity.setContentView(chooser);
        MenuItemViewHelper chooserHelper = new MenuItemViewHelper(chooser, chooser);
        // The first toggle shows the chooser's popup; the second returns false.
        assertTrue(chooserHelper.toggleMenu());
        assertTrue(chooserHelper.getPopupCallback().isShowing());
        assertFalse(chooserHelper.toggleMenu());
        // Invoking the item click succeeds and leaves the popup hidden.
        assertTrue(chooserHelper.invokeItemClick());
        assertFalse(chooserHelper.getPopupCallback().isShowing());

        ActionMenuItemView itemView = new ActionMenuItemView(activity);
        activity.setContentView(itemView);
        MenuItemViewHelper itemHelper = new MenuItemViewHelper(itemView);
        // A bare item view has no popup callback, so the click is not invoked.
        assertNull(itemHelper.getPopupCallback());
        assertFalse(itemHelper.invokeItemClick());
        ActionMenuPresenter presenter = new ActionMenuPresenter(new PopupHelper(itemView, new ListView(activity)));
        itemView.mPopupCallback = new ActionMenuPopupCallback(presenter);
        itemView.mItemInvoker = presenter;
        itemView.mItemData = new PopupMenu(activity, itemView).getMenu().add("plain");
        // With the presenter wired in, a plain item still returns false, while an item with a
        // submenu returns true.
        assertFalse(itemHelper.invokeItemClick());
        itemView.mItemData = new PopupMenu(activity, itemView).getMenu().addSubMenu("more").getItem();
        assertTrue(itemHelper.invokeItemClick());
        assertTrue(itemHelper.toggleMenu());
        // The toggle returns true without the presenter's action-button popup becoming visible.
        assertFalse(presenter.actionButtonPopup.getPopup().isShowing());
    }

    @Test
    public void p11_themeKeyAsMapKey() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        android.content.res.Resources.Theme theme = res.newTheme();
        Map<ResourcesThemeKey, String> map = new HashMap<>();
        // A null theme is a valid key part, distinct from a real theme.
        map.put(new ResourcesThemeKey(res, theme), "t");
        map.put(new ResourcesThemeKey(res, null), "n");
        assertEquals("t", map.get(new ResourcesThemeKey(res, theme)));
        assertEquals("n", map.get(new ResourcesThemeKey(res, null)));
        android.content.res.Resources.Theme other = res.newTheme();
        other.applyStyle(android.R.style.Theme_Black, true);
        // Another theme with a style applied finds nothing.
        assertNull(map.get(new ResourcesThemeKey(res, other)));
    }
}
