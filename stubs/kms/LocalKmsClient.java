// Stand-in for a remote KMS server's client: serves key URIs starting with "local-kms://".
package kms;

import primitives.KmsClientRegistry;

public final class LocalKmsClient implements KmsClientRegistry.Client {
    public boolean supports(String keyUri) {
        return keyUri.startsWith("local-kms://");
    }

    public RemoteAead aeadFor(String keyUri) {
        return new RemoteAead(keyUri);
    }
}
