package unnamed;

/** Asks its factories in order. */
public final class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;
}
