/*
 * Wraps a JCE Mac that is created for an algorithm name and initialized with a key at
 * construction.
 */
package subtle;

import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** A PRF on the JCE MAC of the given name. */
public final class HmacPrf {
    public final Mac mac;

    public HmacPrf(String algorithm, SecretKeySpec key) throws GeneralSecurityException {
        // An unknown name throws NoSuchAlgorithmException and an unfit key throws
        // InvalidKeyException; both are GeneralSecurityExceptions.
        mac = Mac.getInstance(algorithm);
        mac.init(key);
    }
}
