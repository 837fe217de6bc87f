// Stand-in for the shaded protobuf runtime's immutable byte string (what messages parse from).
package com.google.crypto.tink.shaded.protobuf;

public abstract class i_2 {
    private final byte[] bytes;

    i_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
