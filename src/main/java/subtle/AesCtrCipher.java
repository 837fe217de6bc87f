/*
 * Holds an AES-CTR key and the IV length in bytes, both as given.
 */
package subtle;

/** AES-CTR with a random IV of ivSize bytes. */
public final class AesCtrCipher {
    public final byte[] key;
    public final int ivSize;

    public AesCtrCipher(byte[] key, int ivSize) {
        this.key = key;
        this.ivSize = ivSize;
    }
}
