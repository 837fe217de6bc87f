/*
 * Collects frames under lock; ArrayDeque is not thread-safe, so any reader of images must also
 * hold lock.
 */
package unnamed;

import java.util.ArrayDeque;

/** Images handed over for analysis; pendingCount counts requests, under lock. */
public class ImageQueue {
    public final Object lock = new Object();
    public final ArrayDeque<ImageFrame> images = new ArrayDeque<>();
    public int pendingCount;

    public void onImage(ImageFrame image) {
        synchronized (lock) {
            images.add(image);
        }
    }
}
