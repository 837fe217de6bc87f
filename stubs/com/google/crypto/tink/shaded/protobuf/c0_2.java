// Stand-in for the shaded protobuf runtime's exception for bytes that do not parse as the message.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class c0_2 extends IOException {
    public c0_2(Throwable cause) {
        super(cause);
    }
}
