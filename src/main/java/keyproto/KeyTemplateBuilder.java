package keyproto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

public final class KeyTemplateBuilder extends u_2 {
    KeyTemplateBuilder(KeyTemplateMessage m) {
        super(m, WireMessage.COPY);
    }

    private void set(int f, Object x) {
        e();
        ((KeyTemplateMessage) l).v[f - 1] = x;
    }

    public void setTypeUrl(String typeUrl) {
        set(1, typeUrl);
    }

    public void setValue(h_2 value) {
        set(2, value);
    }

    public void setOutputPrefixType(PrefixType type) {
        set(3, type);
    }
}
