/*
 * An immutable holder for one instance's key strings, kept as read, with no decoding or checks.
 */
package unnamed;

/** The stored web push keys of one instance, base64 encoded; iv is null for an unencrypted private key. */
public final class KeyRecord {
    public final String authSecret;
    /**
     * Never null when built by KeyRecordStore, which returns no record without it.
     */
    public final String publicKey;
    public final String encryptedPrivateKey;
    public final String iv;

    public KeyRecord(String authSecret, String publicKey, String encryptedPrivateKey, String iv) {
        this.authSecret = authSecret;
        this.publicKey = publicKey;
        this.encryptedPrivateKey = encryptedPrivateKey;
        this.iv = iv;
    }
}
