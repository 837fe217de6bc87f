/*
 * Formats a constructor signature for use in messages.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.StringJoiner;

public final class ReflectionHelper {
    /** "Type(ParamType, ...)" for messages. */
    public static String describe(Constructor constructor) {
        StringJoiner params = new StringJoiner(", ", "(", ")");
        for (Class type : constructor.getParameterTypes()) {
            params.add(type.getSimpleName());
        }
        // Uses the full declaring class name but simple parameter names; for example,
        // java.util.ArrayList(int). No parameters gives "()".
        return constructor.getDeclaringClass().getName() + params;
    }
}
