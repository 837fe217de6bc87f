/*
 * Holds a ChaCha20-Poly1305 key and its output prefix, with one JCE cipher per thread because a
 * Cipher instance keeps state between calls and must not be shared across threads.
 */
package aeadimpl;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

/** ChaCha20-Poly1305 through the JCE cipher. */
public final class ChaChaAead {
    /** This thread's ChaCha20-Poly1305 cipher; null where the JVM has none. */
    public static final ThreadLocal<Cipher> CIPHER = ThreadLocal.withInitial(() -> {
        try {
            return Cipher.getInstance("ChaCha20-Poly1305");
        } catch (GeneralSecurityException e) {
            // A missing algorithm yields null instead of an exception, so callers must check the
            // cipher before use.
            return null;
        }
    });
    public final byte[] key, prefix;

    public ChaChaAead(byte[] key, byte[] prefix) {
        this.key = key;
        this.prefix = prefix;
    }
}
