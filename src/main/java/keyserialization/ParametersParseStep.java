/*
 * Contract for turning a serialized key template back into key parameters.
 */
package keyserialization;

import java.security.GeneralSecurityException;

public interface ParametersParseStep {
    primitives.CryptoParameters parseParameters(ParametersProto serialization) throws GeneralSecurityException;
}
