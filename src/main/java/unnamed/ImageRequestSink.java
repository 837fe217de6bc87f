/*
 * Receives image frames that are to be queued as requests.
 */
package unnamed;

public interface ImageRequestSink {
    void enqueueRequest(ImageFrame image);
}
