/*
 * Holds, untyped, the payload reader its sections are meant for.
 */
package unnamed;

/** Reads the sections of one PID for its payload reader. */
public final class SectionReaderImpl {
    public final Object payloadReader;

    public SectionReaderImpl(Object payloadReader) {
        this.payloadReader = payloadReader;
    }
}
