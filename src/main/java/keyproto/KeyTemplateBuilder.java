/*
 * Builder for KeyTemplateMessage with typed setters for its three fields. Each setter goes through
 * set, which calls copyOnWrite and then writes the 1-based field into the builder's instance using
 * WireMessage's slot layout. COPY is the copy function handed to the base builder.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;

public final class KeyTemplateBuilder extends GeneratedMessageLite.Builder {
    KeyTemplateBuilder(KeyTemplateMessage m) {
        super(m, WireMessage.COPY);
    }

    private void set(int f, Object x) {
        copyOnWrite();
        ((KeyTemplateMessage) instance).v[f - 1] = x;
    }

    public void setTypeUrl(String typeUrl) {
        set(1, typeUrl);
    }

    public void setValue(ByteString value) {
        set(2, value);
    }

    public void setOutputPrefixType(PrefixType type) {
        set(3, type);
    }
}
