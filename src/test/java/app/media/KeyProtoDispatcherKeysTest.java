/*
 * Tests KeyProtoDispatcher kinds that serialize, parse and build primitives for AEAD keys: remote
 * KMS keys, KMS envelope keys, AES-CTR-HMAC, EAX, GCM, GCM-SIV, ChaCha, XChaCha and a salted
 * variant. Each kind number selects one operation, and d(kind) builds a dispatcher for it. The
 * helpers push keys and parameters through their wire form, so round trips check real bytes. A
 * local KMS client registered once serves URI, and global switches a test changes are restored
 * after each test.
 */
package app.media;

import static org.junit.Assert.*;

import aeadimpl.*;
import aeadkeys.*;
import binary.*;
import com.google.protobuf.*;
import java.security.GeneralSecurityException;
import keyproto.*;
import keyserialization.*;
import org.junit.*;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtle.*;

// Under Robolectric the JVM has Conscrypt's AES/GCM-SIV and ChaCha20-Poly1305 ciphers.
@RunWith(RobolectricTestRunner.class)
public class KeyProtoDispatcherKeysTest {
    /**
     * NONE uses a scheme that no registered client accepts, so building primitives for it fails
     * with a KMS client message.
     */
    static final String KMS = "type.googleapis.com/google.crypto.tink.KmsAeadKey",
            ENV = "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
            CTR = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey",
            URI = "local-kms://keys/k1", NONE = "other-kms://keys/k1";
    /**
     * K is the 32-byte key material, which the GCM and GCM-SIV primitives hold unchanged. BAD
     * fails protobuf parsing; V1 parses but is refused with a version message.
     */
    static final byte[] K = new byte[32], BAD = {0x12, 5, 1}, V1 = {8, 1};

    @BeforeClass
    public static void registerKms() {
        primitives.KmsClientRegistry.add(new kms.LocalKmsClient());
    }

    @After
    public void reset() {
        // FIPS mode and both cipher holders are shared globals, so without this later tests would
        // see the previous test's overrides.
        unnamed.FipsMode.ENABLED.set(false);
        ChaChaAead.CIPHER.remove();
        CipherProvider.SHARED.remove();
    }

    static KeyProtoDispatcher d(int kind) {
        return new KeyProtoDispatcher(kind);
    }

    static ProtoSerialization ser(String url, byte[] b, PrefixType t, Integer id) {
        // Every serialization here is marked REMOTE. id is the id requirement, null where the
        // prefix is RAW.
        return ProtoSerialization.create(url, ByteString.copyFrom(b), MaterialKind.REMOTE, t, id);
    }

    static ParametersProto tpl(String url, byte[] b, PrefixType t) {
        KeyTemplateBuilder tb = KeyTemplateMessage.newBuilder();
        tb.setTypeUrl(url);
        tb.setValue(ByteString.copyFrom(b));
        tb.setOutputPrefixType(t);
        return ParametersProto.of((KeyTemplateMessage) tb.build());
    }

    /** Parameters through their template's bytes and back. */
    static primitives.CryptoParameters rt(int ser, int parse, primitives.CryptoParameters p) throws Exception {
        // Serializes with one kind, reparses the template from its own bytes with an empty
        // extension registry, then parses with another kind. k3 pairs 12 with 13 and 16 with 17,
        // and uses 0 for both halves of AES-CTR-HMAC.
        ParametersProto pp = d(ser).serializeParameters(p);
        return d(parse).parseParameters(ParametersProto.of(KeyTemplateMessage.parseFrom(pp.template.toByteString(), ExtensionRegistryLite.getEmptyRegistry())));
    }

    static AesCtrHmacParams ctr(int tag) {
        AesCtrHmacParams.Builder b = AesCtrHmacParams.builder();
        // Sets a 16-byte AES key, a 32-byte HMAC key, a 12-byte IV, the caller's tag size, SHA256
        // and the CRUNCHY prefix. The tests use tag 20; env uses 16.
        b.setAesKeySize(16);
        b.setHmacKeySize(32);
        b.setIvSize(12);
        b.setTagSize(tag);
        b.hashType = AesCtrHmacParams.HashType.SHA256;
        b.outputPrefix = AesCtrHmacParams.Variant.CRUNCHY;
        return b.build();
    }

    static KmsEnvelopeParams env(String uri) throws Exception {
        // The DEK template is kind 0's serialization of ctr(16), which is why envelope primitives
        // report the CTR type URL.
        return new KmsEnvelopeParams(uri, new DekParams(d(0).serializeParameters(ctr(16)).template), KmsAeadVariant.TINK);
    }

    static ByteSequence pre(int id) {
        return PrefixBytes.tinkPrefix(id);
    }

    static void fails(Class<? extends Throwable> c, String msg, ThrowingRunnable r) {
        // The message check is a substring match.
        assertTrue(assertThrows(c, r).getMessage().contains(msg));
    }

    @Test
    public void k1_parseKeyRejectsBadKeys() throws Exception {
        // Kind 14 serializes a KMS key with id 7. Both kinds below reuse these bytes, including
        // for the prefix check.
        byte[] kmsKey = d(14).serializeKey(KmsKey.create(new KmsAeadParams(URI, KmsAeadVariant.TINK), 7)).value.toByteArray();
        for (int kind : new int[]{15, 0}) {
            // Kind 15 parses under the KMS URL and kind 0 under ENV. Each is fed the other's URL,
            // V1, BAD and an UNKNOWN prefix.
            String url = kind == 15 ? KMS : ENV, other = kind == 15 ? ENV : KMS;
            fails(IllegalArgumentException.class, "Wrong type URL", () -> d(kind).parseKey(ser(other, kmsKey, PrefixType.TINK, 7)));
            fails(GeneralSecurityException.class, "version 0", () -> d(kind).parseKey(ser(url, V1, PrefixType.TINK, 7)));
            GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> d(kind).parseKey(ser(url, BAD, PrefixType.TINK, 7)));
            // The parse failure is rethrown as a GeneralSecurityException whose cause is the
            // protobuf error.
            assertTrue(e.getCause() instanceof InvalidProtocolBufferException);
            fails(GeneralSecurityException.class, "prefix type", () -> d(kind).parseKey(ser(url, kmsKey, PrefixType.UNKNOWN, 7)));
        }
    }

    @Test
    public void k2_createPrimitiveBuildsEachKind() throws Exception {
        KmsKey kms = KmsKey.create(new KmsAeadParams(URI, KmsAeadVariant.TINK), 7);
        byte[] kmsKey = d(14).serializeKey(kms).value.toByteArray();
        // Maps each prefix type to its expected output prefix. TINK gets the id-7 prefix, LEGACY
        // and CRUNCHY share the legacy prefix, and RAW gets none.
        Object[][] legacy = {{PrefixType.TINK, pre(7)}, {PrefixType.LEGACY, PrefixBytes.legacyPrefix(7)},
                {PrefixType.CRUNCHY, PrefixBytes.legacyPrefix(7)}, {PrefixType.RAW, PrefixBytes.EMPTY}};
        for (Object[] l : legacy) {
            // Kind 4 turns a legacy serialized KMS key into a wrapper around the remote AEAD for
            // URI. RAW passes no id requirement.
            AeadWrapper w = (AeadWrapper) d(4).createPrimitive(new LegacyKeyWrapper(ser(KMS, kmsKey, (PrefixType) l[0], l[0] == PrefixType.RAW ? null : 7)));
            assertEquals(URI, ((kms.RemoteAead) w.aead).keyUri);
            assertArrayEquals(((ByteSequence) l[1]).toByteArray(), w.prefix);
        }
        fails(GeneralSecurityException.class, "unknown output prefix", () -> d(4).createPrimitive(new LegacyKeyWrapper(ser(KMS, kmsKey, PrefixType.UNKNOWN, 7))));

        EncryptThenMac etm = (EncryptThenMac) d(5).createPrimitive(new AesCtrHmacKey(ctr(20), new SecretBytes(new byte[16]), new SecretBytes(K), pre(1)));
        // Hash type SHA256 selects HMACSHA256. Tag size 20 and IV size 12 come from ctr(20), and
        // the key's prefix is carried through.
        assertEquals("HMACSHA256", etm.mac.prf.mac.getAlgorithm());
        assertEquals(20, etm.mac.tagSize);
        assertEquals(12, etm.cipher.ivSize);
        assertArrayEquals(pre(1).toByteArray(), etm.prefix);

        // EAX keeps its 12-byte IV, GCM keeps the raw key, and the salted kind keeps its salt size
        // of 9.
        assertEquals(12, ((EaxCipher) d(6).createPrimitive(new EaxKey(new EaxParams(12, 16), new SecretBytes(K), pre(2)))).ivSize);
        assertArrayEquals(K, ((AeadWrapper) d(7).createPrimitive(new GcmKey(new GcmParams(12, 16), new SecretBytes(K), pre(3)))).key);
        assertEquals(9, ((SaltedAead) d(20).createPrimitive(new SaltedKey(new SaltedKey.Params(9), new SecretBytes(K), pre(4)))).saltSize);

        assertArrayEquals(K, ((GcmSivAead) d(8).createPrimitive(new GcmSivKey(new SecretBytes(K), pre(5)))).key);
        assertArrayEquals(pre(6).toByteArray(), ((ChaChaAead) d(9).createPrimitive(new ChaChaKey(new SecretBytes(K), pre(6)))).prefix);
        // With the cipher present, ChaCha builds its own AEAD and XChaCha builds a wrapper in mode
        // 5.
        assertEquals(5, ((AeadWrapper) d(3).createPrimitive(new XChaChaKey(new SecretBytes(K), pre(6)))).mode);
        // Without the cipher, both kinds fall back to the wrapper; reset() puts the holder back.
        ChaChaAead.CIPHER.set(null);
        assertEquals(1, ((AeadWrapper) d(9).createPrimitive(new ChaChaKey(new SecretBytes(K), pre(6)))).mode);
        assertEquals(2, ((AeadWrapper) d(3).createPrimitive(new XChaChaKey(new SecretBytes(K), pre(6)))).mode);

        // Kind 10 wraps the remote AEAD. Kind 11 builds an envelope AEAD holding the CTR DEK
        // template, the remote KEK for URI and the id-8 prefix.
        assertEquals(URI, ((kms.RemoteAead) ((AeadWrapper) d(10).createPrimitive(kms)).aead).keyUri);
        AeadWrapper w = (AeadWrapper) d(11).createPrimitive(KmsEnvelopeKey.create(env(URI), 8));
        EnvelopeAead ea = (EnvelopeAead) w.aead;
        assertEquals(CTR, ea.dekTemplate.getTypeUrl());
        assertEquals(URI, ea.remote.keyUri);
        assertArrayEquals(pre(8).toByteArray(), w.prefix);
    }

    @Test
    public void k2_createPrimitiveChecks() throws Exception {
        SecretBytes s = new SecretBytes(K);
        unnamed.FipsMode.ENABLED.set(true);
        // EAX is refused while FIPS mode is on. The mode is switched off right after, so the
        // checks that follow test only sizes.
        fails(GeneralSecurityException.class, "FIPS", () -> d(6).createPrimitive(new EaxKey(new EaxParams(12, 16), s, pre(1))));
        unnamed.FipsMode.ENABLED.set(false);
        // EAX needs a 16-byte tag and GCM needs IV 12 and tag 16. Salt size 7 is refused, where 9
        // was accepted.
        fails(GeneralSecurityException.class, "16 byte tag", () -> d(6).createPrimitive(new EaxKey(new EaxParams(12, 12), s, pre(1))));
        fails(GeneralSecurityException.class, "IV Size 12", () -> d(7).createPrimitive(new GcmKey(new GcmParams(16, 16), s, pre(1))));
        fails(GeneralSecurityException.class, "tag Size 16", () -> d(7).createPrimitive(new GcmKey(new GcmParams(12, 12), s, pre(1))));
        fails(GeneralSecurityException.class, "salt", () -> d(20).createPrimitive(new SaltedKey(new SaltedKey.Params(7), s, pre(1))));
        CipherProvider.SHARED.set(null);
        // Without the shared cipher provider, GCM-SIV fails with IllegalStateException, not
        // GeneralSecurityException.
        fails(IllegalStateException.class, "GCM SIV", () -> d(8).createPrimitive(new GcmSivKey(s, pre(1))));
        // Both KMS kinds need a client for the key URI, whatever the variant or id requirement.
        fails(GeneralSecurityException.class, "KMS client", () -> d(10).createPrimitive(KmsKey.create(new KmsAeadParams(NONE, KmsAeadVariant.NO_PREFIX), null)));
        fails(GeneralSecurityException.class, "KMS client", () -> d(11).createPrimitive(KmsEnvelopeKey.create(env(NONE), 1)));
    }

    @Test
    public void k3_parametersRoundTrip() throws Exception {
        KmsAeadParams kp = (KmsAeadParams) rt(12, 13, new KmsAeadParams(URI, KmsAeadVariant.NO_PREFIX));
        assertEquals(URI, kp.keyUri);
        assertEquals(KmsAeadVariant.NO_PREFIX, kp.variant);

        KmsEnvelopeParams in = env(URI), ep = (KmsEnvelopeParams) rt(16, 17, in);
        assertEquals(URI, ep.kekUri);
        assertEquals(KmsAeadVariant.TINK, ep.variant);
        // The nested DEK template has to survive byte for byte.
        assertArrayEquals(in.dekParameters.template.toByteString().toByteArray(), ep.dekParameters.template.toByteString().toByteArray());

        AesCtrHmacParams cp = (AesCtrHmacParams) rt(0, 0, ctr(20));
        // All four sizes, the hash type and the CRUNCHY variant survive kind 0 in both directions.
        assertArrayEquals(new int[]{16, 32, 12, 20}, new int[]{cp.aesKeySize, cp.hmacKeySize, cp.ivSize, cp.tagSize});
        assertEquals(AesCtrHmacParams.HashType.SHA256, cp.hashType);
        assertEquals(AesCtrHmacParams.Variant.CRUNCHY, cp.variant);
    }

    @Test
    public void k3_parseParametersChecks() {
        String[] urls = {KMS, ENV, CTR};
        int[] kinds = {13, 17, 0};
        for (int j = 0; j < 3; j++) {
            // i and k are copies because the lambdas need effectively final variables. (i + 1) % 3
            // hands each kind the next URL in the cycle: 13 gets ENV, 17 gets CTR and 0 gets KMS.
            int i = j, k = kinds[j];
            String url = urls[j];
            fails(IllegalArgumentException.class, "Wrong type URL", () -> d(k).parseParameters(tpl(urls[(i + 1) % 3], new byte[0], PrefixType.RAW)));
            GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> d(k).parseParameters(tpl(url, BAD, PrefixType.RAW)));
            assertTrue(e.getCause() instanceof InvalidProtocolBufferException);
        }
        // A CTR template whose value parses but carries a version the parser refuses.
        fails(GeneralSecurityException.class, "version 0", () -> d(0).parseParameters(tpl(CTR, new byte[]{0x12, 2, 0x18, 1}, PrefixType.RAW)));
    }

    @Test
    public void k4_serializeKeyRoundTrip() throws Exception {
        // Kind 14 marks KMS keys as REMOTE material; kind 15 reads back the URI, the TINK variant
        // and id 7.
        ProtoSerialization s = d(14).serializeKey(KmsKey.create(new KmsAeadParams(URI, KmsAeadVariant.TINK), 7));
        assertEquals(MaterialKind.REMOTE, s.materialKind);
        // The input is rebuilt from the serialization's own fields, so the parser sees only what
        // was written.
        KmsKey k = (KmsKey) d(15).parseKey(ser(s.typeUrl, s.value.toByteArray(), s.outputPrefix, s.idRequirement));
        assertEquals(URI, k.parameters.keyUri);
        assertEquals(KmsAeadVariant.TINK, k.parameters.variant);
        assertEquals(Integer.valueOf(7), k.idRequirement);

        KmsEnvelopeParams in = env(URI);
        // Kind 0 both writes and reads envelope keys under the ENV type URL, keeping the KEK URI,
        // id 9 and the DEK template bytes.
        s = d(0).serializeKey(KmsEnvelopeKey.create(in, 9));
        KmsEnvelopeKey e = (KmsEnvelopeKey) d(0).parseKey(ser(s.typeUrl, s.value.toByteArray(), s.outputPrefix, s.idRequirement));
        assertEquals(ENV, s.typeUrl);
        assertEquals(URI, e.parameters.kekUri);
        assertEquals(Integer.valueOf(9), e.idRequirement);
        assertArrayEquals(in.dekParameters.template.toByteString().toByteArray(), e.parameters.dekParameters.template.toByteString().toByteArray());
    }
}
