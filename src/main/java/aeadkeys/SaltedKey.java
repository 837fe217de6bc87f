/*
 * A key whose cipher mixes a per-message salt into the key: the salt length, the secret material
 * and the bytes put before each output.
 */
package aeadkeys;

import binary.ByteSequence;
import binary.SecretBytes;

public final class SaltedKey implements keycore.CryptoKey {
    /**
     * Holds only the salt length in bytes and does not implement CryptoParameters.
     */
    public static final class Params {
        public final int saltSize;

        public Params(int saltSize) {
            this.saltSize = saltSize;
        }
    }

    public final Params parameters;
    public final SecretBytes secret;
    public final ByteSequence outputPrefix;

    public SaltedKey(Params parameters, SecretBytes secret, ByteSequence outputPrefix) {
        this.parameters = parameters;
        this.secret = secret;
        this.outputPrefix = outputPrefix;
    }
}
