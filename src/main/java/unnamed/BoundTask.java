/*
 * Runnable that, when run, passes a stored surface output to a surface processor.
 */
package unnamed;

/** Hands the output surface to the processor. */
public final class BoundTask implements Runnable {
    private final SurfaceProcessorHandle processor;
    private final SurfaceOutputHandle output;

    public BoundTask(SurfaceProcessorHandle processor, SurfaceOutputHandle output, byte kind) {
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void run() {
        // The handoff happens on whichever thread runs this task, not at construction.
        processor.onOutputSurface(output);
    }
}
