/*
 * Holds a media load's int type in a final field.
 */
package unnamed;

public final class MediaLoadInfo {
    public final int type;

    public MediaLoadInfo(int type) {
        this.type = type;
    }
}
