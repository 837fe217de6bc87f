/*
 * Describes a controller by its owner, whose playback state is a mutable field.
 */
package unnamed;

public final class ControllerInfo {
    public final Owner owner;

    public ControllerInfo(Owner owner) {
        this.owner = owner;
    }

    /** The session the controller belongs to. */
    public static final class Owner {
        public PlaybackState playbackState;
    }
}
