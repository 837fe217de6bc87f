/*
 * Converts envelope parameters to and from a KmsEnvelopeAeadKeyFormatMessage plus a separate
 * PrefixType. The URI and data-key template go into the format message. The variant travels
 * outside it and reuses KmsAeadProtoConverter.
 */
package aeadkeys;

import java.security.GeneralSecurityException;
import keyproto.KmsEnvelopeAeadKeyFormatMessage;
import keyproto.PrefixType;

public final class KmsEnvelopeProtoConverter {
    public static KmsEnvelopeParams toParameters(KmsEnvelopeAeadKeyFormatMessage format, PrefixType type)
            throws GeneralSecurityException {
        // An unset template field reads as an empty KeyTemplateMessage, so a format without one
        // still yields parameters. A prefix other than TINK or RAW throws.
        return new KmsEnvelopeParams(format.getKekUri(), new DekParams(format.getDekTemplate()),
                KmsAeadProtoConverter.toVariant(type));
    }

    public static KmsEnvelopeAeadKeyFormatMessage toKeyFormat(KmsEnvelopeParams params) {
        // The variant is not part of the format; toPrefixType supplies it.
        return KmsEnvelopeAeadKeyFormatMessage.of(params.kekUri, params.dekParameters.template);
    }

    public static PrefixType toPrefixType(KmsAeadVariant variant) {
        return KmsAeadProtoConverter.toPrefixType(variant);
    }

    private KmsEnvelopeProtoConverter() {}
}
