/*
 * Expects writer.value to hold a ProtoOutput, else the cast throws; I/O errors come out as
 * UncheckedIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Writes a message's fields through a writer wrapping a ProtoOutput. */
public final class MessageSchema {
    public void writeTo(ProtoMessage message, TaggedValue writer) {
        try {
            message.fields.writeTo(((ProtoOutput) writer.value).out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
