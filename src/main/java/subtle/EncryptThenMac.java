/*
 * Bundles an AES-CTR cipher, a PRF-based MAC, a tag length and an output prefix into one
 * encrypt-then-MAC AEAD description.
 */
package subtle;

/** AEAD from a cipher and a MAC over its output, tags of tagSize bytes, after the prefix. */
public final class EncryptThenMac {
    public final AesCtrCipher cipher;
    public final PrfMac mac;
    /**
     * Stored separately from the MAC's own tagSize field.
     */
    public final int tagSize;
    public final byte[] prefix;

    public EncryptThenMac(AesCtrCipher cipher, PrfMac mac, int tagSize, byte[] prefix) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
        this.prefix = prefix;
    }
}
