/*
 * Holds an AES-EAX key, the IV length in bytes and the output prefix, all stored unchecked.
 */
package subtle;

/** AES-EAX with IVs of ivSize bytes. */
public final class EaxCipher {
    public final int ivSize;
    public final byte[] key, prefix;

    public EaxCipher(int ivSize, byte[] key, byte[] prefix) {
        this.ivSize = ivSize;
        this.key = key;
        this.prefix = prefix;
    }
}
