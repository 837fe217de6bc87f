/*
 * An AES-GCM key: its IV and tag sizes, its secret material and the bytes put before each output.
 */
package aeadkeys;

import binary.ByteSequence;
import binary.SecretBytes;

public final class GcmKey implements keycore.CryptoKey {
    public final GcmParams parameters;
    public final SecretBytes secret;
    public final ByteSequence outputPrefix;

    public GcmKey(GcmParams parameters, SecretBytes secret, ByteSequence outputPrefix) {
        this.parameters = parameters;
        this.secret = secret;
        this.outputPrefix = outputPrefix;
    }
}
