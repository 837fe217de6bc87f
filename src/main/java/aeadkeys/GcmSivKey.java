/*
 * An AES-GCM-SIV key: its secret material and the bytes put before each output.
 */
package aeadkeys;

import binary.ByteSequence;
import binary.SecretBytes;

public final class GcmSivKey implements keycore.CryptoKey {
    public final SecretBytes secret;
    public final ByteSequence outputPrefix;

    public GcmSivKey(SecretBytes secret, ByteSequence outputPrefix) {
        this.secret = secret;
        this.outputPrefix = outputPrefix;
    }
}
