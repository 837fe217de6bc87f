/*
 * Secret material and output prefix bytes for a ChaCha key. It holds no parameters.
 */
package aeadkeys;

import binary.ByteSequence;
import binary.SecretBytes;

public final class ChaChaKey implements keycore.CryptoKey {
    public final SecretBytes secret;
    public final ByteSequence outputPrefix;

    public ChaChaKey(SecretBytes secret, ByteSequence outputPrefix) {
        this.secret = secret;
        this.outputPrefix = outputPrefix;
    }
}
