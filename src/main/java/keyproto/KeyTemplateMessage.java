package keyproto;

import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;

/** Key template: type URL (1), key format bytes (2), output prefix type (3). */
public final class KeyTemplateMessage extends WireMessage {
    public KeyTemplateMessage() {
        super("sbe");
    }

    WireMessage make(int f) {
        return new KeyTemplateMessage();
    }

    public static KeyTemplateBuilder newBuilder() {
        return new KeyTemplateBuilder(new KeyTemplateMessage());
    }

    public static KeyTemplateMessage parseFrom(i_2 bytes, o_2 registry) throws c0_2 {
        return parse(new KeyTemplateMessage(), bytes);
    }

    public String getTypeUrl() {
        return s(1);
    }

    public i_2 getValue() {
        return v[1] == null ? new h_2(new byte[0]) : (i_2) v[1];
    }

    public PrefixType getOutputPrefixType() {
        return v[2] == null ? PrefixType.UNKNOWN : (PrefixType) v[2];
    }
}
