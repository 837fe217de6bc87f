/*
 * Secret material and output prefix bytes for an XChaCha key. It holds no parameters.
 */
package aeadkeys;

import binary.ByteSequence;
import binary.SecretBytes;

public final class XChaChaKey implements keycore.CryptoKey {
    public final SecretBytes secret;
    public final ByteSequence outputPrefix;

    public XChaChaKey(SecretBytes secret, ByteSequence outputPrefix) {
        this.secret = secret;
        this.outputPrefix = outputPrefix;
    }
}
