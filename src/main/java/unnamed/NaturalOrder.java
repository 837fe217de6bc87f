/*
 * Orders any two Comparable objects by their own compareTo, through one shared instance.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public int compare(Object left, Object right) {
        // A left value that is not Comparable throws ClassCastException.
        return ((Comparable) left).compareTo(right);
    }
}
