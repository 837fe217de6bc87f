/*
 * Copies collections into unmodifiable lists.
 */
package collections;

import java.util.Collection;
import java.util.List;

public final class ImmutableSeq {
	/// An unmodifiable copy, in iteration order.
	public static <E> List<E> copyOf(Collection<? extends E> elements) {
		// List.copyOf throws NullPointerException for a null collection or any null element.
		return List.copyOf(elements);
	}
}
