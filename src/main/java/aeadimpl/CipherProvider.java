/*
 * Supplies one JCE cipher per thread, chosen by a kind number. SHARED is the common instance, and
 * obtain reads its value for the calling thread, creating it on that thread's first call.
 */
package aeadimpl;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

/** This thread's cipher of one kind (27: AES-GCM-SIV); null where the JVM has none. */
public final class CipherProvider extends ThreadLocal<Cipher> {
    public static final CipherProvider SHARED = new CipherProvider(27);
    private final int kind;

    public CipherProvider(int kind) {
        this.kind = kind;
    }

    @Override
    protected Cipher initialValue() {
        try {
            // Only kind 27 produces a cipher. Any other kind, or a JVM without AES/GCM-SIV, leaves
            // the value null.
            return kind == 27 ? Cipher.getInstance("AES/GCM-SIV/NoPadding") : null;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static Cipher obtain() {
        return SHARED.get();
    }
}
