/*
 * Holds either a wrapped AEAD or raw key bytes with a cipher mode, plus the output prefix. All
 * public constructors funnel into one private constructor.
 */
package subtle;

import binary.ByteSequence;
import primitives.RegisteredAead;

/**
 * An AEAD with its output prefix: a wrapped AEAD, or a key for the cipher of mode (0 AES-GCM,
 * 1 ChaCha20-Poly1305 and 2 XChaCha20-Poly1305 without the JCE cipher, 5 XChaCha20-Poly1305 with it).
 */
public final class AeadWrapper {
    public final RegisteredAead aead;
    public final int mode;
    public final byte[] key, prefix;

    public AeadWrapper(RegisteredAead aead, byte[] prefix) {
        // Wrapping an AEAD leaves mode 0 and key null.
        this(aead, 0, null, prefix);
    }

    public AeadWrapper(byte[] key, ByteSequence prefix) {
        // Converts the prefix sequence to a byte array; aead stays null and mode 0, the AES-GCM
        // case.
        this(null, 0, key, prefix.toByteArray());
    }

    /**
     * Any mode value is accepted; only 0, 1, 2 and 5 are described.
     */
    public AeadWrapper(int mode, byte[] key, byte[] prefix) {
        this(null, mode, key, prefix);
    }

    private AeadWrapper(RegisteredAead aead, int mode, byte[] key, byte[] prefix) {
        this.aead = aead;
        this.mode = mode;
        this.key = key;
        this.prefix = prefix;
    }
}
