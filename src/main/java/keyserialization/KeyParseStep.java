/*
 * Contract for turning a key's serialized form back into a key object.
 */
package keyserialization;

import java.security.GeneralSecurityException;

public interface KeyParseStep {
    keycore.CryptoKey parseKey(ProtoSerialization keyData) throws GeneralSecurityException;
}
