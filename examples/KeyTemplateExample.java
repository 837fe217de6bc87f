/*
 * Builds AES-CTR-HMAC parameters and has a KeyProtoDispatcher turn them into a key template. It
 * prints the template's type URL and encoded length, then parses those bytes back into a
 * KeyTemplateMessage. A second dispatcher turns that message into parameters again, and each field
 * is printed. Only the encoded bytes pass from the first half to the second.
 */
import aeadkeys.AesCtrHmacParams;
import app.media.KeyProtoDispatcher;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import keyproto.KeyTemplateMessage;
import keyserialization.ParametersProto;

/** README example: AES-CTR-HMAC parameters to a key template's bytes and back. */
public class KeyTemplateExample {
    public static void main(String[] args) throws Exception {
        AesCtrHmacParams.Builder builder = AesCtrHmacParams.builder();
        builder.setAesKeySize(16);
        builder.setHmacKeySize(32);
        builder.setIvSize(16);
        builder.setTagSize(16);
        // Hash type and output prefix have no setters. They are public builder fields, and if left
        // unset they would reach the parameters as null.
        builder.hashType = AesCtrHmacParams.HashType.SHA256;
        builder.outputPrefix = AesCtrHmacParams.Variant.TINK;

        ParametersProto template = new KeyProtoDispatcher(0).serializeParameters(builder.build());
        ByteString bytes = template.template.toByteString();
        System.out.println("template: " + template.template.getTypeUrl() + ", " + bytes.toByteArray().length + " bytes");

        // KeyTemplateMessage.parseFrom ignores the registry argument, and fields it does not know
        // are skipped.
        KeyTemplateMessage parsed = KeyTemplateMessage.parseFrom(bytes, ExtensionRegistryLite.getEmptyRegistry());
        // The cast holds only if the dispatcher maps this template's type URL back to
        // AesCtrHmacParams.
        AesCtrHmacParams back = (AesCtrHmacParams) new KeyProtoDispatcher(0).parseParameters(ParametersProto.of(parsed));
        System.out.println("parsed back: AES " + back.aesKeySize + ", HMAC " + back.hmacKeySize + " " + back.hashType
                + ", IV " + back.ivSize + ", tag " + back.tagSize + ", " + back.variant);
    }
}
