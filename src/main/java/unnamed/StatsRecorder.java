/*
 * record and append both queue a Record in call order, and flush moves matching records in that
 * same order, so flushed stays ordered by arrival within each flush. The lists are public and read
 * directly by callers; close is the last flush and sets closed afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds stats records as pending until flushed: flush(time) moves those stamped at or before time
 * to flushed, close flushes the rest.
 */
public final class StatsRecorder implements AutoCloseable {
    public final List<Record> pending;
    public final List<Record> flushed = new ArrayList<>();
    public boolean closed;

    public StatsRecorder(RecorderConfig config) {
        // capacity only presizes the list and does not limit how many records pending can hold; a
        // negative capacity makes the ArrayList constructor throw IllegalArgumentException.
        pending = new ArrayList<>(config.capacity);
    }

    public void record(long startTime, long endTime, long timestamp, Object stat) {
        pending.add(new Record(timestamp, stat));
    }

    public void append(long timestamp, Object stat) {
        pending.add(new Record(timestamp, stat));
    }

    public void flush(long time) {
        // An explicit iterator lets records be removed while scanning; for pending timestamps 5,
        // 12, 8, flush(8) moves 5 then 8 and leaves 12 pending.
        Iterator<Record> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Record record = iterator.next();
            if (record.timestamp <= time) {
                flushed.add(record);
                iterator.remove();
            }
        }
    }

    @Override
    public void close() {
        // Every long timestamp is at or below Long.MAX_VALUE, so this moves every pending record.
        flush(Long.MAX_VALUE);
        closed = true;
    }

    public static final class Record {
        public final long timestamp;
        public final Object stat;

        Record(long timestamp, Object stat) {
            this.timestamp = timestamp;
            this.stat = stat;
        }
    }
}
