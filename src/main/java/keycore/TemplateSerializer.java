package keycore;

import com.google.crypto.tink.shaded.protobuf.h_2;

public final class TemplateSerializer {
    /** The serialized key template of the DEK parameters. */
    public static h_2 serialize(aeadkeys.DekParams params) {
        return params.template.f();
    }

    private TemplateSerializer() {}
}
