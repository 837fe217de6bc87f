/*
 * Holds a CompositeHandler binding in a final field for a registry.
 */
package unnamed;

/** A registry listener that holds its binding. */
public final class ListenerAdapter {
    public final CompositeHandler binding;

    public ListenerAdapter(CompositeHandler binding, byte kind) {
        this.binding = binding;
    }
}
