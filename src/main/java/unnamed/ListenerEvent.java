/*
 * Lets an event written as applyEvent serve where invoke is called, passing the listener straight
 * through.
 */
package unnamed;

/** A listener event in this package's form; ListenerSet sends it as a util.ListenerEvent. */
public interface ListenerEvent extends util.ListenerEvent {
    void applyEvent(Object event);

    @Override
    default void invoke(Object listener) {
        applyEvent(listener);
    }
}
