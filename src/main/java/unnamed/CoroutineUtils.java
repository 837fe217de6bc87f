/*
 * Wraps an invocation handler in a java.lang.reflect dynamic proxy.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Presents an invocation handler from the other side of a boundary as one of our interfaces. */
final class CoroutineUtils {
    private CoroutineUtils() {
    }

    static Object castTo(Class type, InvocationHandler handler) {
        // Every call on the result goes to handler.invoke; type must be an interface, loaded
        // through its own class loader.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
