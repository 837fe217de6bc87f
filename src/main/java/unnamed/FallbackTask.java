/*
 * Runnable that closes the output surface given at construction each time it runs.
 */
package unnamed;

/** Closes the output surface that could not be handed on. */
public final class FallbackTask implements Runnable {
    private final SurfaceOutputHandle output;

    public FallbackTask(SurfaceOutputHandle output, byte kind) {
        this.output = output;
    }

    @Override
    public void run() {
        output.close();
    }
}
