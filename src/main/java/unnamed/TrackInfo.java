package unnamed;

/** A media track, as a TrackRegistry hands it out by id. */
public final class TrackInfo {
}
