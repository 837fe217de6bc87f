/*
 * Maps a primitive class and a key type URL to a factory that builds the primitive from serialized
 * key bytes. The one entry parses a KMS AEAD key message and reads its key URI. It then asks the
 * KMS client registry for the client that supports that URI and returns that client's remote AEAD
 * for it. Callers go through the shared instance and lookup, which fails when no entry matches.
 */
package keyserialization;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.security.GeneralSecurityException;
import java.util.Map;
import keyproto.KmsAeadKeyMessage;
import primitives.KmsClientRegistry;
import primitives.RegisteredAead;

/** Builds primitives from serialized keys, by primitive class and key type URL. */
public final class PrimitiveRegistry {
    public interface Factory {
        Object create(ByteString value) throws GeneralSecurityException;
    }

    public static final PrimitiveRegistry instance = new PrimitiveRegistry();

    /**
     * Keys are the primitive class name, one space, then the type URL, matching how lookup builds
     * them; Map.of makes the table immutable.
     */
    private final Map<String, Factory> factories = Map.of(
            RegisteredAead.class.getName() + " type.googleapis.com/google.crypto.tink.KmsAeadKey", value -> {
                try {
                    String uri = KmsAeadKeyMessage.parseFrom(value, ExtensionRegistryLite.getEmptyRegistry()).getParams().getKeyUri();
                    return KmsClientRegistry.clientFor(uri).aeadFor(uri);
                } catch (InvalidProtocolBufferException e) {
                    // A malformed key message is rethrown as GeneralSecurityException, so callers
                    // see only that exception type.
                    throw new GeneralSecurityException(e);
                }
            });

    public Factory lookup(Class<?> primitive, String typeUrl) throws GeneralSecurityException {
        Factory f = factories.get(primitive.getName() + " " + typeUrl);
        // An unknown class and type URL pair throws, so lookup never returns null.
        if (f == null) throw new GeneralSecurityException("No " + primitive.getSimpleName() + " for " + typeUrl);
        return f;
    }

    private PrimitiveRegistry() {}
}
