/*
 * A final mutator that adds no members to the marker interface.
 */
package mutators;

public final class BasicMutator implements mutation.Mutator {
}
