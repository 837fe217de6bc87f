/*
 * Gets a decoded method name, its arguments and a sink for the result.
 */
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(String method, Object arguments, EnvelopeSink result);
}
