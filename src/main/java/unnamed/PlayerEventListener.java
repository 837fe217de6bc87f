/*
 * Callbacks a player fires when its playback state, output configuration, item lists or metadata
 * change.
 */
package unnamed;

public interface PlayerEventListener {
    void onPlaybackStateChanged(PlaybackState state);

    void onOutputConfigChanged(OutputConfig config);

    void onSortedItemsChanged(SortedItemList items);

    void onMetadataChanged(MetadataInfo metadata);

    void onItemsChanged(ArrayBackedList items);
}
