/*
 * Runnable that runs an action, chosen by the tag byte, on a target and a value; tags other than
 * 15 and 17 do nothing.
 */
package unnamed;

public final class TaggedTask implements Runnable {
    private final Object target;
    private final Object value;
    private final byte tag;

    public TaggedTask(Object target, Object value, byte tag) {
        this.target = target;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (this.tag) {
            case 15: {
                // A camera finished releasing; the last one completes the registry's deinit.
                CameraRegistry registry = (CameraRegistry) this.target;
                // The removal and the emptiness check happen under the registry lock together, so
                // no camera can be added between them.
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(this.value);
                    if (registry.releasingCameras.isEmpty()) {
                        // The completer is set before both fields are cleared, so waiters on the
                        // deinit future are always completed.
                        registry.deinitCompleter.set(null);
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            }
            case 17:
                ((FutureCompleter) this.value).set(null);
                return;
        }
    }
}
