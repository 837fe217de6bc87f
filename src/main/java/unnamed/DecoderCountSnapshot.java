/*
 * Immutable record of a dropped count and a rendered count.
 */
package unnamed;

public final class DecoderCountSnapshot {
    public final int droppedCount;
    public final int renderedCount;

    public DecoderCountSnapshot(int droppedCount, int renderedCount) {
        this.droppedCount = droppedCount;
        this.renderedCount = renderedCount;
    }
}
