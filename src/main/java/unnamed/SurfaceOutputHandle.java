/*
 * closed is volatile, so a close on one thread is seen on others.
 */
package unnamed;

/** An output surface a processor draws into until it is closed. */
public final class SurfaceOutputHandle {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
