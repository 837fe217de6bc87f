/*
 * Loads standard curve parameters through the JCA and decodes uncompressed public points against
 * them.
 */
package unnamed;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;

/** Curves 1 P-256, 2 P-384, 3 P-521; point format 1 is uncompressed (0x04, x, y). */
final class CurveUtils {
    static ECParameterSpec getCurveSpec(int curve) throws GeneralSecurityException {
        AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
        // The curve number picks the name at curve-1; values outside 1 to 3 throw
        // ArrayIndexOutOfBoundsException.
        params.init(new ECGenParameterSpec(new String[] {"secp256r1", "secp384r1", "secp521r1"}[curve - 1]));
        return params.getParameterSpec(ECParameterSpec.class);
    }

    static ECPoint decodePoint(byte[] encoded, int curve, int format) throws GeneralSecurityException {
        // Coordinate byte length, with the field size rounded up: P-256 gives 32, P-384 48, P-521
        // (521+7)/8 = 66.
        int size = (getCurveSpec(curve).getCurve().getField().getFieldSize() + 7) / 8;
        // An uncompressed point is exactly 2*size+1 bytes starting with 0x04, e.g. 65 for P-256;
        // any other format or length throws.
        if (format != 1 || encoded.length != 2 * size + 1 || encoded[0] != 4) {
            throw new GeneralSecurityException("invalid point format");
        }
        // x and y are read as unsigned big-endian integers from the two halves after the prefix
        // byte.
        return new ECPoint(new BigInteger(1, Arrays.copyOfRange(encoded, 1, size + 1)), new BigInteger(1, Arrays.copyOfRange(encoded, size + 1, encoded.length)));
    }
}
