/*
 * Looks up the theUnsafe field by reflection on every call and invokes allocateInstance, so all
 * fields keep their default zero, false or null values.
 */
package unnamed;

import java.lang.reflect.Field;

/** Makes objects without running a constructor, through the JDK's sun.misc.Unsafe. */
public final class InstanceAllocator {
    public static final InstanceAllocator INSTANCE = new InstanceAllocator();

    public Object allocate(Class type) throws Exception {
        Class unsafe = Class.forName("sun.misc.Unsafe");
        Field field = unsafe.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        // get(null) reads the static field; failures inside allocateInstance arrive wrapped in
        // InvocationTargetException.
        return unsafe.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
    }
}
