/*
 * Mutable serializable box; a callee can hand an object back through an argument.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements Serializable {
    public Object value;
}
