/*
 * Mutable holder for the channel's handler, stored as a TaggedValue.
 */
package unnamed;

/** The accessibility message channel; its handler wraps the engine's accessibility bridge. */
public final class A11yChannel {
    public TaggedValue handler;
}
