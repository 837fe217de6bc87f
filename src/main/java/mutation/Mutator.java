/*
 * Marker interface with no methods, for the objects a mutator factory returns.
 */
package mutation;

public interface Mutator {
}
