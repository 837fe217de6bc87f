/*
 * Drives repeated camera-presence refreshes: mode 0 reposts the task as mode 1 on the tracker's
 * executor, and mode 1 triggers a refresh and schedules the next round.
 */
package unnamed;

import java.util.List;

public final class PresenceRefreshTask implements Runnable {

  public final byte mode;
  public final CameraPresenceTracker owner;
  public final List keys;
  public final int attemptsLeft;

  public PresenceRefreshTask(CameraPresenceTracker owner, List keys, int attemptsLeft, byte mode) {
    this.mode = mode;
    this.owner = owner;
    this.keys = keys;
    this.attemptsLeft = attemptsLeft;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        // Hop onto the provider's executor and run the refresh there.
        owner.executor.execute(new PresenceRefreshTask(owner, keys, attemptsLeft, (byte) 1));
        return;
      }
      default: {
        CameraPresenceTracker provider = this.owner;
        List keys = this.keys;
        int attempts = this.attemptsLeft;
        // Does nothing if the tracker is inactive or its camera ids no longer equal the keys
        // captured when this task was made, so stale tasks stop here.
        if (provider.active.get()) {
          if (provider.cameraIds.equals(keys)) {
            CameraLog.debug("CameraPresencePrvdr", "Triggering refresh. Attempts left: " + attempts);
            RefreshTrigger callback = provider.refreshTrigger;
            if (callback != null) {
              callback.trigger();
            }
            // The next round gets one fewer attempt, whether or not a trigger callback was set.
            provider.scheduleRefresh(attempts - 1, keys);
            return;
          }
          return;
        }
        return;
      }
    }
  }
}
