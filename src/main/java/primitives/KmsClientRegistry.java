/*
 * Static registry of KMS clients. clientFor returns the first registered client that supports a
 * key URI, or throws when none does.
 */
package primitives;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The KMS clients the app has registered; each serves the key URIs it supports. */
public final class KmsClientRegistry {
    public interface Client {
        boolean supports(String keyUri);

        kms.RemoteAead aeadFor(String keyUri) throws GeneralSecurityException;
    }

    /**
     * A copy-on-write list lets add run while another thread iterates the list in clientFor.
     */
    private static final List<Client> CLIENTS = new CopyOnWriteArrayList<>();

    public static void add(Client client) {
        CLIENTS.add(client);
    }

    public static Client clientFor(String keyUri) throws GeneralSecurityException {
        // Clients are checked in registration order, so when two support a URI the earlier one
        // wins.
        for (Client c : CLIENTS) {
            if (c.supports(keyUri)) return c;
        }
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }

    private KmsClientRegistry() {}
}
