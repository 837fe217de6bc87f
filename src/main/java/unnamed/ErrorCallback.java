/*
 * Callback receiving a failure described only by its message.
 */
package unnamed;

public interface ErrorCallback {
    void onError(String message);
}
