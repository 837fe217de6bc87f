/*
 * Receives either a result or a failure.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
