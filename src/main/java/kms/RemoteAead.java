/*
 * Names a KMS-held AEAD key by its URI and stores only that URI.
 */
package kms;

/** An AEAD whose key stays in a KMS, named by its key URI. */
public final class RemoteAead implements primitives.RegisteredAead {
    public final String keyUri;

    public RemoteAead(String keyUri) {
        this.keyUri = keyUri;
    }
}
