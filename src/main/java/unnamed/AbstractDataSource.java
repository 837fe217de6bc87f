/*
 * Base for byte sources, used in a fixed order: open on a SourceSpec to learn the length, read
 * into buffers until -1, then close. getUri names the source being read.
 */
package unnamed;

import android.net.Uri;

/**
 * A source of bytes that is opened on a SourceSpec, read and closed.
 */
public abstract class AbstractDataSource {
    protected AbstractDataSource(boolean isNetwork) {
    }

    /** Returns the number of bytes that can be read, or -1 if unknown. */
    public abstract long open(SourceSpec dataSpec);

    /** Returns the number of bytes read, or -1 at the end of the input. */
    public abstract int read(byte[] buffer, int offset, int length);

    public abstract Uri getUri();

    public abstract void close();
}
