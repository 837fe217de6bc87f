/*
 * Creates JCA engine objects by kind and algorithm name, optionally tied to a given provider.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/** Gets a JCA engine of the kind's type (10 Cipher, 11 Mac, 12 MessageDigest, 13 Signature). */
public final class EngineWrapper {
    private final byte kind;

    public EngineWrapper(byte kind) {
        this.kind = kind;
    }

    /** A null provider lets the platform pick one. */
    public Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        // Any kind other than 10, 11 or 12 falls to Signature, not only 13.
        switch (kind) {
            case 10:
                // An unknown algorithm throws NoSuchAlgorithmException, and Cipher also throws
                // NoSuchPaddingException for an unknown padding.
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            case 11:
                return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
            case 12:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
            default:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
    }
}
