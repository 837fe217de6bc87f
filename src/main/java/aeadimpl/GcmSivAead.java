/*
 * Holds an AES-GCM-SIV key, its output prefix and the CipherProvider whose per-thread cipher it
 * uses.
 */
package aeadimpl;

import javax.crypto.Cipher;

/** AES-GCM-SIV through the provider's cipher. */
public final class GcmSivAead {
    public final byte[] key, prefix;
    public final CipherProvider provider;

    public GcmSivAead(byte[] key, byte[] prefix, CipherProvider provider) {
        this.key = key;
        this.prefix = prefix;
        this.provider = provider;
    }

    /**
     * True whenever the provider could create a cipher. Null means the JVM lacks AES/GCM-SIV.
     */
    public static boolean isSupported(Cipher cipher) {
        return cipher != null;
    }
}
