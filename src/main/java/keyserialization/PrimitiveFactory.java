/*
 * Contract for building a primitive object from a key, failing with GeneralSecurityException.
 */
package keyserialization;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Object createPrimitive(keycore.CryptoKey key) throws GeneralSecurityException;
}
