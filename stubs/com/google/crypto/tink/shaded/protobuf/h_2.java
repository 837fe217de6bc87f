// Stand-in for the shaded protobuf runtime's array-backed byte string: what a message's f() writes
// and a template builder's setValue takes.
package com.google.crypto.tink.shaded.protobuf;

public final class h_2 extends i_2 {
    public h_2(byte[] bytes) {
        super(bytes);
    }
}
