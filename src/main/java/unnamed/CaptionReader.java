/*
 * Stores the caller's sink array itself, not a copy, so later changes to it show here.
 */
package unnamed;

/** Reads caption user data; each output receives the caption bytes of a sample. */
public final class CaptionReader {
    public final TimestampSink[] outputs;

    public CaptionReader(TimestampSink[] outputs) {
        this.outputs = outputs;
    }
}
