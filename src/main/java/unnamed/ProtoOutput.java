/*
 * A thin writer over a protobuf CodedOutputStream. writeTag emits a field number together with its
 * wire type.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Writes the protobuf wire format to a coded stream; wrapper is the TaggedValue writing through it. */
public final class ProtoOutput {
    public final CodedOutputStream out;
    /**
     * Mutable, and set apart from construction.
     */
    public TaggedValue wrapper;

    public ProtoOutput(CodedOutputStream out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) {
        try {
            out.writeTag(fieldNumber, wireType);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
