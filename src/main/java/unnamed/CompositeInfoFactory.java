/*
 * Holds an array of factories, null until assigned.
 */
package unnamed;

/** Holds message-info factories, in the order they are to be asked. */
public final class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;
}
