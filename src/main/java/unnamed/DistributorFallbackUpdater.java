/*
 * Runs one of two jobs as a ThrowingCallable, picked by which constructor built it. Mode 0 points
 * a distributor's fallback_from column in the distributors table at another distributor. It
 * refuses when the distributor already holds a record keyed by that value, and does nothing when
 * no row for the fallback distributor exists. Otherwise it updates or inserts the row, then
 * deletes every other row with the same fallback_from and hands those rows back. Mode 1 passes its
 * six stored arguments to BatchProcessor.process. Both modes share the same six untyped fields, so
 * each field's meaning depends on the mode.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public final class DistributorFallbackUpdater implements ThrowingCallable {
    public final Object dao;
    public final Object database;
    public final Object secondary;
    public final Object state;
    public final Serializable records;
    public final Object primary;
    /**
     * Set only by the constructors, to 0 or 1; call() treats 0 as the table update and any other
     * value as the batch call.
     */
    public final byte mode;

    public DistributorFallbackUpdater(String distributor, DistributorStore store, SQLiteDatabase db, String fallbackFrom, BoolHolder existed, ValueHolder removed) {
        this.mode = (byte) 0;
        this.primary = distributor;
        this.dao = store;
        this.database = db;
        this.secondary = fallbackFrom;
        this.state = existed;
        this.records = removed;
    }

    public DistributorFallbackUpdater(BatchProcessor processor, BatchRequest request, ArrayList first, LinkedHashMap entries, List items, ArrayList last) {
        this.mode = (byte) 1;
        this.primary = processor;
        this.secondary = request;
        this.dao = first;
        this.database = entries;
        this.state = items;
        this.records = last;
    }

    @Override
    public final Object call() {
        try {
            switch (this.mode) {
                case 0: {
                    String distributor = (String) this.primary;
                    String[] distributorArgs = new String[]{distributor};
                    DistributorStore store = (DistributorStore) this.dao;
                    SQLiteDatabase db = (SQLiteDatabase) this.database;
                    String fallbackFrom = (String) this.secondary;
                    BoolHolder existed = (BoolHolder) this.state;
                    ValueHolder removed = (ValueHolder) this.records;
                    Set existing = DistributorStore.queryRecords("distributor = ?", distributorArgs, db);
                    // Conflict check: for distributor A with a stored record keyed B, asking for
                    // fallbackFrom B throws before anything is written.
                    if (!existing.isEmpty()) {
                        Iterator iterator = existing.iterator();

                        while (iterator.hasNext()) {
                            if (((DistributorRecord) iterator.next()).key.equals(fallbackFrom)) {
                                throw new DistributorConflictException();
                            }
                        }
                    }

                    String[] columns = new String[]{"fallback_from"};
                    // Only whether a row exists matters, not the column read. If fallbackFrom has
                    // no row, the call returns with no writes and leaves existed untouched.
                    Cursor cursor = db.query("distributors", columns, "distributor = ?", new String[]{fallbackFrom}, null, null, null);
                    boolean fallbackExists;
                    try {
                        fallbackExists = cursor.moveToFirst();
                    } catch (Throwable e) {
                        // closeFinally closes the cursor while the original throwable is kept and
                        // rethrown.
                        CommonHelpers.closeFinally(cursor, e);
                        throw e;
                    }

                    cursor.close();
                    if (!fallbackExists) {
                        return Unit.INSTANCE;
                    }

                    Cursor distributorCursor = db.query("distributors", columns, "distributor = ?", new String[]{distributor}, null, null, null);
                    boolean distributorExists;
                    try {
                        distributorExists = distributorCursor.moveToFirst();
                    } catch (Throwable e) {
                        CommonHelpers.closeFinally(distributorCursor, e);
                        throw e;
                    }

                    distributorCursor.close();
                    // Tells the caller whether this was an update of an existing row (true) or a
                    // fresh insert (false).
                    existed.value = distributorExists;
                    if (distributorExists) {
                        String[] updateArgs = new String[]{distributor};
                        ContentValues values = new ContentValues();
                        values.put("fallback_from", fallbackFrom);
                        db.update("distributors", values, "distributor = ?", updateArgs);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("distributor", distributor);
                        values.put("ack", Integer.valueOf(0));
                        values.put("date_insertion", System.currentTimeMillis());
                        values.put("fallback_from", fallbackFrom);
                        // A clashing row is replaced. A new row starts with ack 0 and the current
                        // time in milliseconds.
                        db.insertWithOnConflict("distributors", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }

                    String[] cleanupArgs = new String[]{distributor, fallbackFrom};
                    SQLiteDatabase writableDatabase = store.dbHelper.getWritableDatabase();
                    // Other distributors with the same fallback_from are read before the delete,
                    // so removed gets the rows the delete targets. Example: rows A and C both fall
                    // back from B; calling for A removes C and puts C's records in removed.
                    removed.value = DistributorStore.queryRecords("distributor != ? AND fallback_from = ?", cleanupArgs, writableDatabase);
                    db.delete("distributors", "distributor != ? AND fallback_from = ?", cleanupArgs);
                    return Unit.INSTANCE;
                }
                default:
                    return ((BatchProcessor) this.primary).process((BatchRequest) this.secondary, (ArrayList) this.dao, (LinkedHashMap) this.database, (List) this.state, (ArrayList) this.records);
            }
        } catch (Throwable thrown) {
            // Both modes end here on failure, so DistributorConflictException and database errors
            // reach the caller unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
