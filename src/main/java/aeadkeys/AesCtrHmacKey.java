/*
 * Pairs AES-CTR-HMAC parameters with the two secrets they describe, the AES key and the HMAC key,
 * plus the bytes put before each output. The constructor stores its arguments as given and checks
 * none of their sizes.
 */
package aeadkeys;

import binary.ByteSequence;
import binary.SecretBytes;

public final class AesCtrHmacKey implements keycore.CryptoKey {
    public final AesCtrHmacParams parameters;
    public final SecretBytes aesKey, hmacKey;
    public final ByteSequence outputPrefix;

    public AesCtrHmacKey(AesCtrHmacParams parameters, SecretBytes aesKey, SecretBytes hmacKey, ByteSequence outputPrefix) {
        this.parameters = parameters;
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;
        this.outputPrefix = outputPrefix;
    }
}
