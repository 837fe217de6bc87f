// Stand-in for the shaded protobuf runtime's message builder: l is the message being built,
// e() copies it before a change once it has been handed out by b().
package com.google.crypto.tink.shaded.protobuf;

import java.util.function.UnaryOperator;

public class u_2 {
    public Object l;
    private final UnaryOperator<Object> copy;
    private boolean built;

    public u_2(Object message, UnaryOperator<Object> copy) {
        this.l = message;
        this.copy = copy;
    }

    public void e() {
        if (built) {
            l = copy.apply(l);
            built = false;
        }
    }

    public Object b() {
        built = true;
        return l;
    }
}
