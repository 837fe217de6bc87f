/*
 * Receives new camera presence data, or an error, from its source.
 */
package unnamed;

/** Observes a camera presence source. */
public interface PresenceObserver {
    void onNewData(Object data);

    void onError(Throwable error);
}
