/*
 * Supplies an array of mutators through its single method.
 */
package mutation;

public interface MutatorFactory {
	Mutator[] getMutators();
}
