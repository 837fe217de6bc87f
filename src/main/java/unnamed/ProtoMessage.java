/*
 * Wraps a protobuf UnknownFieldSet, holding a message as raw numbered fields.
 */
package unnamed;

import com.google.protobuf.UnknownFieldSet;

/** A message held as its fields. */
public final class ProtoMessage {
    public final UnknownFieldSet fields;

    public ProtoMessage(UnknownFieldSet fields) {
        this.fields = fields;
    }
}
