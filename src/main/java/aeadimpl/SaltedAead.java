/*
 * Holds an AES-GCM key, its output prefix as a ByteSequence and the salt length in bytes.
 */
package aeadimpl;

import binary.ByteSequence;

/** AES-GCM with a per-message salt of saltSize bytes mixed into the key. */
public final class SaltedAead {
    public final byte[] key;
    public final ByteSequence prefix;
    public final int saltSize;

    public SaltedAead(byte[] key, ByteSequence prefix, int saltSize) {
        this.key = key;
        this.prefix = prefix;
        this.saltSize = saltSize;
    }
}
