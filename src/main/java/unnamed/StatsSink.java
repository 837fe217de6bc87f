/*
 * Collects SessionStats in publish order in a public list that callers read directly; close only
 * raises the closed flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the published stats in order until closed. */
public class StatsSink implements AutoCloseable {
    public final List<SessionStats> published = new ArrayList<>();
    public boolean closed;

    public void publish(SessionStats stats) {
        published.add(stats);
    }

    @Override
    public void close() {
        closed = true;
    }
}
