/*
 * Contract for turning a key object into its serialized form, failing with
 * GeneralSecurityException.
 */
package keyserialization;

import java.security.GeneralSecurityException;

public interface KeySerializeStep {
    ProtoSerialization serializeKey(keycore.CryptoKey key) throws GeneralSecurityException;
}
