// Stand-in for the shaded protobuf runtime's generated message base, of which only the message
// builder is used: instance is the message being built, copyOnWrite() copies it before a change
// once it has been handed out by build().
package com.google.crypto.tink.shaded.protobuf;

import java.util.function.UnaryOperator;

public abstract class GeneratedMessageLite {
    public static class Builder {
        public Object instance;
        private final UnaryOperator<Object> copy;
        private boolean built;

        /**
         * The given message itself becomes instance, unlike protobuf, whose builder starts from a
         * new mutable instance.
         */
        public Builder(Object message, UnaryOperator<Object> copy) {
            this.instance = message;
            this.copy = copy;
        }

        public void copyOnWrite() {
            if (built) {
                instance = copy.apply(instance);
                built = false;
            }
        }

        public Object build() {
            built = true;
            return instance;
        }
    }
}
