/*
 * Encodes the data-key template held by a DekParams to protobuf bytes through
 * WireMessage.toByteString.
 */
package keycore;

import com.google.protobuf.ByteString;

public final class TemplateSerializer {
    /** The serialized key template of the DEK parameters. */
    public static ByteString serialize(aeadkeys.DekParams params) {
        return params.template.toByteString();
    }

    private TemplateSerializer() {}
}
