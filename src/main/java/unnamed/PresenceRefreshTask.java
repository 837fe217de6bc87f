package unnamed;

import java.util.List;

/**
 * Mode 0 reposts itself as mode 1 on the provider's executor. Mode 1 performs one refresh attempt.
 */
public final class PresenceRefreshTask implements Runnable {

  public final byte mode;
  public final CameraPresenceProvider owner;
  public final List keys;
  public final int attemptsLeft;

  public PresenceRefreshTask(CameraPresenceProvider owner, List keys, int attemptsLeft, byte mode) {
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
        CameraPresenceProvider provider = this.owner;
        List keys = this.keys;
        int attempts = this.attemptsLeft;
        provider.executor.execute(new PresenceRefreshTask(provider, keys, attempts, (byte) 1));
        return;
      }
      default: {
        CameraPresenceProvider provider = this.owner;
        List keys = this.keys;
        int attempts = this.attemptsLeft;
        // The refresh runs only while monitoring is on and the tracked ids still equal keys.
        // Otherwise the chain ends without rescheduling.
        if (provider.monitoring.get()) {
          if (provider.currentIds.equals(keys)) {
            Logger.log("CameraPresencePrvdr", "Triggering refresh. Attempts left: " + attempts);
            RefreshCallback callback = provider.refreshCallback;
            if (callback != null) {
              callback.refresh();
            }
            // Each pass hands on one fewer attempt.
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
