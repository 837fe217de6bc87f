/*
 * Description factory tagged by a kind byte; GENERATED is the shared instance built with kind 0.
 */
package unnamed;

/** The built-in message description factories: GENERATED for generated messages, or a fallback. */
public final class TaggedInfoFactory implements InfoFactory {
    public static final TaggedInfoFactory GENERATED = new TaggedInfoFactory((byte) 0);

    public TaggedInfoFactory(byte kind) {
    }
}
