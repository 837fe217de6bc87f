/*
 * Runnable that runs one of several actions on its target, chosen by the tag byte.
 */
package unnamed;

public final class TaggedRunnable implements Runnable {
    private final Object target;
    private final byte tag;

    public TaggedRunnable(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Any tag other than 6 makes run do nothing.
        switch (this.tag) {
            case 6:
                // The throttle delay has passed: the session scans again.
                ((BarcodeScanSession) this.target).throttleActive = false;
                return;
        }
    }
}
