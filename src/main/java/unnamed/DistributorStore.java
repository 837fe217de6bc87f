/*
 * Opens a local SQLite database with one distributors table and reads sets of distributor keys
 * from it by a caller-supplied filter.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DistributorStore {
    public final SQLiteOpenHelper dbHelper;

    public DistributorStore(Context context) {
        this.dbHelper = new SQLiteOpenHelper(context, "distributors.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // distributor is the primary key; ack defaults to 0, date_insertion must be given,
                // fallback_from may be null.
                db.execSQL("CREATE TABLE distributors (distributor TEXT PRIMARY KEY, ack INTEGER NOT NULL DEFAULT 0, date_insertion INTEGER NOT NULL, fallback_from TEXT)");
            }

            // Schema version is 1; nothing is migrated on an upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static Set<DistributorRecord> queryRecords(String selection, String[] selectionArgs, SQLiteDatabase db) {
        // LinkedHashSet keeps the rows in the order the query returns them.
        Set<DistributorRecord> records = new LinkedHashSet<>();
        // selection and selectionArgs form the WHERE clause, so a null selection returns every
        // row; try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = db.query("distributors", new String[]{"distributor"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                records.add(new DistributorRecord(cursor.getString(0)));
            }
        }
        return records;
    }
}
