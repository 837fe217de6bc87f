/*
 * Contract for turning key parameters into their serialized key template form.
 */
package keyserialization;

import java.security.GeneralSecurityException;

public interface ParametersSerializeStep {
    ParametersProto serializeParameters(primitives.CryptoParameters parameters) throws GeneralSecurityException;
}
