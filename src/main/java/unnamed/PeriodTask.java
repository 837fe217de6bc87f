/*
 * Marks the given media period as prepared each time it runs. Running it again has no further
 * effect.
 */
package unnamed;

/** Kind 0 finishes the period's preparation once its tracks are known. */
public final class PeriodTask implements Runnable {
    private final MediaPeriodState period;

    public PeriodTask(MediaPeriodState period, byte kind) {
        this.period = period;
    }

    @Override
    public void run() {
        period.prepared = true;
    }
}
