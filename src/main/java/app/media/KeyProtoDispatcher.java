package app.media;

import android.content.Context;
import android.os.Handler;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

import keyproto.HmacKeyFormatMessage;
import keyproto.HmacParamsMessage;
import keyproto.KeyTemplateBuilder;
import keyproto.KmsAeadKeyMessage;
import keyproto.KmsEnvelopeAeadKeyFormatMessage;
import keyproto.KmsEnvelopeAeadKeyMessage;
import keyproto.MaterialKind;
import keyproto.PrefixType;

import bridge.SinkListener;

import player.CapabilitiesListener;

/// Dispatches on its kind to audio sink events, key and parameter (de)serialization,
/// primitive creation and player creation.
public final class KeyProtoDispatcher implements util.ListenerEvent,keyserialization.KeyParseStep,keyserialization.PrimitiveFactory,keyserialization.ParametersSerializeStep,keyserialization.KeySerializeStep,keyserialization.ParametersParseStep,functions.Mapper,mutation.MutatorFactory{
	/**
	 * Each method reads its own kind values: invoke 0 to 2, createPrimitive 4 to 11 and 20,
	 * serializeParameters 12 and 16, parseParameters 13 and 17, serializeKey 14, parseKey 15,
	 * createPlayer 22 and 23. Any other value takes that method's default branch, so a kind meant
	 * for another method ends in a ClassCastException.
	 */
	public final int kind;

	/// @param hint dispatch key
	public KeyProtoDispatcher(int hint){this.kind=hint;}

	/// Delegates to kind handler.
	@Override
	public void invoke(Object listener) {
		switch(kind){
			case 0: {
				/// Counts a finished release and reports it through the renderer's event dispatcher.
				OutputSession async=(OutputSession)listener;

				AudioSinkImpl op=async.sink;
				// The count drops even when no listener is attached, so every finished release is
				// counted exactly once.
				AudioSinkImpl.pendingReleaseCount.getAndDecrement();
				SinkListener host=op.listener;

				if(host!=null){
					int reqGid=async.config.id;
					ReleaseInfo result=new ReleaseInfo();

					events.AudioEventDispatcher disp=((AudioRendererImpl)host.renderer).eventDispatcher;
					Handler h=disp.handler;

					// With no handler, the event is silently dropped, but the count above has
					// already been updated.
					if(h!=null){
						h.post(new DispatchTask(disp,result,3));
					}
				}

				break;
			}
			case 1: {
				/// Wakes the renderer when the current session is offloaded.
				OutputSession async=(OutputSession)listener;

				AudioSinkImpl op=async.sink;

				// Callbacks can still arrive for a session that has since been replaced; only the
				// current one may wake the renderer.
				if(async.equals(op.currentSession)){
					SinkListener host=op.listener;

					// The wakeup is only sent for offloaded output. Non-offloaded sessions ignore
					// the event.
					if(host!=null && op.offloaded){
						player.WakeupListener cb=((AudioRendererImpl)host.renderer).wakeupListener;
						if(cb!=null)cb.onWakeup();
					}
				}
				break;
			}
			case 2: {
				/// Marks the end of presentation for the current session.
				OutputSession async=(OutputSession)listener;

				AudioSinkImpl op=async.sink;
				// A late presentation-end from a replaced session must not mark the new one as
				// ended.
				if(async.equals(op.currentSession)){
					op.presentationEnded=true;
				}

				break;
			}
			default: {
				SinkListener host=((SinkEvent)listener).sink.listener;

				if(host!=null){
					player.RendererBase inst=(AudioRendererImpl)host.renderer;
					CapabilitiesListener injector;

					// The listener is only read under the renderer's lock. It is used after that
					// lock is released, so the selector's own lock guards the parameters access.
					synchronized(inst.lock){
						injector=inst.capabilitiesListener;
					}

					if(injector!=null){
						// Any capabilities listener that is not a DefaultSelector throws a
						// ClassCastException here.
						selection.DefaultSelector sink=(selection.DefaultSelector)injector;
						synchronized(sink.lock){
							/// Fails when the selector has no parameters.
							sink.parameters.getClass();
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public Object apply(Object value) {
		return collections.ImmutableSeq.copyOf(((media.MediaEntry)value).values);
	}

	/// Parses a serialized KMS AEAD or KMS envelope AEAD key, depending on kind.
	/// Throws if the type URL does not match.
	@Override
	public keycore.CryptoKey parseKey(keyserialization.ProtoSerialization keyData) throws GeneralSecurityException{
		switch(kind){
			case 15:

				// A wrong URL throws the unchecked IllegalArgumentException, not the declared
				// GeneralSecurityException. Only protobuf parse errors are wrapped.
				if(!((String)keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")){
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
				}
				try {
					/// Parse the key proto and check its version.

					KmsAeadKeyMessage proto = KmsAeadKeyMessage.parseFrom((com.google.crypto.tink.shaded.protobuf.i_2)keyData.value, com.google.crypto.tink.shaded.protobuf.o_2.a());
					// Any version other than 0 is rejected before the parameters are read.
					if(proto.getVersion() !=0){
						throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got "+proto);
					}

					String kekUri=proto.getParams().getKeyUri();
					Object prefix=keyData.outputPrefix;
					aeadkeys.KmsAeadVariant outputPrefixType=aeadkeys.KmsAeadProtoConverter.toVariant((PrefixType)prefix);

					aeadkeys.KmsAeadParams params=new aeadkeys.KmsAeadParams(kekUri, outputPrefixType);
					// The id requirement is passed through unchanged and may be null.
					Integer idReq=(Integer)keyData.idRequirement;
					return aeadkeys.KmsKey.create(params,idReq);
				} catch(com.google.crypto.tink.shaded.protobuf.c0_2 e){
					throw new GeneralSecurityException("Parsing KmsAeadKey failed: ",e);
				}

			default:

				// A wrong URL throws IllegalArgumentException, while a proto that fails to parse
				// becomes a GeneralSecurityException.
				if(!((String)keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")){
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
				}
				try {
					/// Parse the key proto and check its version.

					KmsEnvelopeAeadKeyMessage proto = KmsEnvelopeAeadKeyMessage.parseFrom((com.google.crypto.tink.shaded.protobuf.i_2)keyData.value, com.google.crypto.tink.shaded.protobuf.o_2.a());
					if(proto.getVersion() !=0){
						throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "+proto);
					}

					KmsEnvelopeAeadKeyFormatMessage kemParams=proto.getParams();
					Object prefix=keyData.outputPrefix;

					aeadkeys.KmsEnvelopeParams kemParamsCopy=aeadkeys.KmsEnvelopeProtoConverter.toParameters(kemParams,(PrefixType)prefix);

					aeadkeys.KmsEnvelopeKey k=aeadkeys.KmsEnvelopeKey.create(kemParamsCopy,(Integer)keyData.idRequirement);

					return k;
				} catch(com.google.crypto.tink.shaded.protobuf.c0_2 e){
					throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ",e);
				}
		}
	}

	/// Builds the primitive for a key, depending on kind.
	@Override
	public Object createPrimitive(keycore.CryptoKey key) throws GeneralSecurityException{
		switch(kind){
			case 4:{
				keyserialization.LegacyKeyWrapper wrapperKey=(keyserialization.LegacyKeyWrapper)key;
				keyserialization.ProtoSerialization keyData=wrapperKey.protoSerialization;

				keyserialization.LegacyKeyWrapper.validate(keyData);

				Integer idReq=(Integer)keyData.idRequirement;

				// The registry is looked up by the stored type URL, and the raw key value is
				// handed to that entry unparsed here.
				primitives.RegisteredAead prim=(primitives.RegisteredAead)keyserialization.PrimitiveRegistry.instance.lookup(primitives.RegisteredAead.class,(String)keyData.typeUrl).create((com.google.crypto.tink.shaded.protobuf.i_2)keyData.value);

				/// Determine output prefix based on the output prefix type.

				PrefixType prefixType=(PrefixType)keyData.outputPrefix;
				// Ordinal 3 uses an empty prefix, ordinal 1 the tink prefix, and ordinals 2 and 4
				// the same legacy prefix. Any other ordinal is rejected. For ordinal 3, idReq is
				// never read.
				byte[] prefix;switch(prefixType.ordinal()) {
					case 3:
						prefix=keyserialization.PrefixBytes.EMPTY.toByteArray();
						break;
					case 1:
						prefix=keyserialization.PrefixBytes.tinkPrefix(idReq).toByteArray();
						break;
					case 2:
						prefix=keyserialization.PrefixBytes.legacyPrefix(idReq).toByteArray();
						break;
					case 4:
						prefix=keyserialization.PrefixBytes.legacyPrefix(idReq).toByteArray();
						break;
					default:{
						throw new GeneralSecurityException("unknown output prefix type "+prefixType);
					}
				}
				return new subtle.AeadWrapper(prim,prefix);
			}
			case 5:{

				aeadkeys.AesCtrHmacKey p=(aeadkeys.AesCtrHmacKey)key;
				aeadkeys.AesCtrHmacParams hp=p.parameters;
				subtle.AesCtrCipher amp=new subtle.AesCtrCipher(((binary.ByteSequence)p.aesKey.material).toByteArray(),hp.ivSize);
				// The hash type's string form is appended to the JCE name, so a value that prints
				// as SHA256 gives "HMACSHA256". The key spec itself is labelled plain "HMAC".
				String name="HMAC"+hp.hashType;
				SecretKeySpec k=new SecretKeySpec(((binary.ByteSequence)p.hmacKey.material).toByteArray(), "HMAC");
				subtle.HmacPrf l=new subtle.HmacPrf(name,k);
				subtle.PrfMac mp=new subtle.PrfMac(l, hp.tagSize);
				// The tag size is used for the MAC output and again by the combined cipher, so the
				// two always agree.
				return new subtle.EncryptThenMac(amp,mp, hp.tagSize,p.outputPrefix.toByteArray());
			}
			case 6:{
				aeadkeys.EaxKey k=(aeadkeys.EaxKey)key;
				fips.FipsCompatibility compatibility=subtle.EaxCipher.FIPS_STATUS;
				// The FIPS check runs before any parameter is read, so in FIPS mode even a valid
				// key fails here.
				if(!unnamed.FipsSupport.isCompatible(1)){
					throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
				}
				aeadkeys.EaxParams params=k.parameters;
				// Only a 16-byte tag is accepted; IV size is passed on as-is.
				if(params.tagSize!=16){
					throw new GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not "+params.tagSize);
				}
				byte[] keyBytes=((binary.ByteSequence)k.secret.material).toByteArray();
				int ivSize=params.ivSize;
				byte[] prefix=k.outputPrefix.toByteArray();
				return new subtle.EaxCipher(ivSize,keyBytes,prefix);
			}
			case 7:{
				aeadkeys.GcmKey p=(aeadkeys.GcmKey)key;

				aeadkeys.GcmParams hp=p.parameters;

				int ivSize=hp.ivSize;

				int tagSize=hp.tagSize;

				// IV must be exactly 12 bytes and tag exactly 16. Both are checked before the key
				// material is copied.
				if(ivSize!=12){
					throw new GeneralSecurityException("Expected IV Size 12, got "+hp.ivSize);
				}
				if(tagSize!=16){
					throw new GeneralSecurityException("Expected tag Size 16, got "+tagSize);
				}

				byte[] k=((binary.ByteSequence)p.secret.material).toByteArray();
				binary.ByteSequence prefix=p.outputPrefix;
				return new subtle.AeadWrapper(k,prefix);
			}
			case 8:{
				aeadkeys.GcmSivKey p=(aeadkeys.GcmSivKey)key;
				fips.FipsCompatibility compatibility=siv.GcmSivFips.FIPS_STATUS;
				aeadimpl.CipherProvider provider=new aeadimpl.CipherProvider(27);
				byte[] probe=aeadimpl.GcmSivAead.PROBE_BYTES;
				// An unsupported cipher throws IllegalStateException, not
				// GeneralSecurityException, so a catch for the declared exception will not see it.
				if(!aeadimpl.GcmSivAead.isSupported(aeadimpl.CipherProvider.obtain())){
					throw new IllegalStateException("Cipher does not implement AES GCM SIV.");
				}
				byte[] keyBytes=((binary.ByteSequence)p.secret.material).toByteArray();
				byte[] prefix=p.outputPrefix.toByteArray();
				return new aeadimpl.GcmSivAead(keyBytes,prefix,provider);
			}
			case 9:{
				aeadkeys.ChaChaKey p=(aeadkeys.ChaChaKey)key;
				Object primitive;
				// If the cipher holder is empty, the same key and prefix go to the AeadWrapper
				// fallback. Callers get an equivalent primitive either way.
				if(aeadimpl.ChaChaAead.CIPHER.get()!=null){
					byte[] keyBytes=((binary.ByteSequence)p.secret.material).toByteArray();
					byte[] prefix=p.outputPrefix.toByteArray();
					primitive=new aeadimpl.ChaChaAead(keyBytes,prefix);
				}else{
					byte[] keyBytes=((binary.ByteSequence)p.secret.material).toByteArray();
					byte[] prefix=p.outputPrefix.toByteArray();
					primitive=new subtle.AeadWrapper(1,keyBytes,prefix);
				}
				return primitive;
			}
			case 10:{
				aeadkeys.KmsKey p=(aeadkeys.KmsKey)key;
				// The same key URI picks the client and names the remote key.
				kms.RemoteAead remote=primitives.KmsClientRegistry.clientFor(p.parameters.keyUri).aeadFor(p.parameters.keyUri);
				byte[] prefix=p.outputPrefix.toByteArray();
				return new subtle.AeadWrapper(remote,prefix);
			}
			case 11:{
				aeadkeys.KmsEnvelopeKey p=(aeadkeys.KmsEnvelopeKey)key;
				aeadkeys.KmsEnvelopeParams params=p.parameters;
				String kekUri=params.kekUri;
				aeadkeys.DekParams dekParams=params.dekParameters;
				// The remote AEAD is obtained before the DEK template is built, so a missing
				// client fails before any parsing.
				kms.RemoteAead remote=primitives.KmsClientRegistry.clientFor(kekUri).aeadFor(kekUri);
				byte[] shared=aeadkeys.EnvelopeAead.SHARED_BYTES;
				keyproto.KeyTemplateMessage dekTemplate;
				try {
					// The DEK parameters are serialized and parsed back into a template proto. A
					// parse failure is wrapped as GeneralSecurityException.
					dekTemplate=keyproto.KeyTemplateMessage.parseFrom(keycore.TemplateSerializer.serialize(dekParams),com.google.crypto.tink.shaded.protobuf.o_2.a());
				} catch(com.google.crypto.tink.shaded.protobuf.c0_2 e){
					throw new GeneralSecurityException(e);
				}
				aeadkeys.EnvelopeAead envelopeAead=new aeadkeys.EnvelopeAead(dekTemplate,remote);
				byte[] prefix=p.outputPrefix.toByteArray();
				return new subtle.AeadWrapper(envelopeAead,prefix);
			}
			case 20:{
				aeadkeys.SaltedKey p=(aeadkeys.SaltedKey)key;
				int saltSize=p.parameters.saltSize;
				// The salt size must be between 8 and 12 inclusive, so 7 or 13 is rejected.
				if(saltSize<8 || saltSize>12){
					throw new GeneralSecurityException("invalid salt size");
				}
				byte[] keyBytes=((binary.ByteSequence)p.secret.material).toByteArray();
				binary.ByteSequence prefix=p.outputPrefix;
				int size=p.parameters.saltSize;
				return new aeadimpl.SaltedAead(keyBytes,prefix,size);
			}
			default:{
				aeadkeys.XChaChaKey k=(aeadkeys.XChaChaKey)key;
				byte[] keyBytes=((binary.ByteSequence)k.secret.material).toByteArray();

				byte seedBytes[]=k.outputPrefix.toByteArray();
				// Key and prefix are the same in both branches; only the wrapper mode depends on
				// whether the cipher holder is set.
				if(aeadimpl.ChaChaAead.CIPHER.get()!=null){

					return new subtle.AeadWrapper(5,keyBytes,seedBytes);
				}else{
					return new subtle.AeadWrapper(2,keyBytes,seedBytes);
				}
			}
		}
	}

	@Override
	public mutation.Mutator[] getMutators() {
		return new mutation.Mutator[]{new mutators.BasicMutator()};
	}

	/// Serializes parameters into a key template proto, depending on kind.
	@Override
	public keyserialization.ParametersProto serializeParameters(primitives.CryptoParameters parameters) throws GeneralSecurityException{
		switch(kind){
			case 12:{

				aeadkeys.KmsAeadParams key=(aeadkeys.KmsAeadParams)parameters;
				KeyTemplateBuilder outBuilder=keyproto.KeyTemplateMessage.newBuilder();

				// The template stores only the key URI and prefix type, with no key material.
				outBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
				com.google.crypto.tink.shaded.protobuf.u_2 keyFormatBuilder=keyproto.KmsAeadKeyFormatMessage.newBuilder();
				String uri=key.keyUri;
				keyFormatBuilder.e();         keyproto.KmsAeadKeyFormatMessage.setKeyUri((keyproto.KmsAeadKeyFormatMessage)keyFormatBuilder.l,uri);
				keyproto.KmsAeadKeyFormatMessage keyFormat=(keyproto.KmsAeadKeyFormatMessage)keyFormatBuilder.b();
				outBuilder.setValue(keyFormat.f());

				aeadkeys.KmsAeadVariant prefixType=key.variant;
				PrefixType outputPrefix=aeadkeys.KmsAeadProtoConverter.toPrefixType(prefixType);
				outBuilder.setOutputPrefixType(outputPrefix);

				return keyserialization.ParametersProto.of((keyproto.KeyTemplateMessage)outBuilder.b());
			}
			case 16:{

				aeadkeys.KmsEnvelopeParams params=(aeadkeys.KmsEnvelopeParams)parameters;
				KeyTemplateBuilder outBuilder=keyproto.KeyTemplateMessage.newBuilder();

				outBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
				com.google.crypto.tink.shaded.protobuf.h_2 kMsEnvelopeAeadKeyFormat=aeadkeys.KmsEnvelopeProtoConverter.toKeyFormat(params).f();
				outBuilder.setValue(kMsEnvelopeAeadKeyFormat);

				PrefixType outputPrefix=aeadkeys.KmsEnvelopeProtoConverter.toPrefixType(params.variant);
				outBuilder.setOutputPrefixType(outputPrefix);

				return keyserialization.ParametersProto.of((keyproto.KeyTemplateMessage)outBuilder.b());
			}
			default:{

				// Inner messages are built before the outer ones: IV size goes into the AES-CTR
				// params, then params and key size into the AES-CTR format, then the HMAC params
				// and key size. Both formats are then set on the outer format, whose bytes become
				// the template value.
				aeadkeys.AesCtrHmacParams key=(aeadkeys.AesCtrHmacParams)parameters;

				KeyTemplateBuilder outBuilder=keyproto.KeyTemplateMessage.newBuilder();

				outBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");

				com.google.crypto.tink.shaded.protobuf.u_2 keyFormatBuilder= keyproto.AesCtrHmacAeadKeyFormatMessage.newBuilder();

				com.google.crypto.tink.shaded.protobuf.u_2 ctrParamsBuilder=keyproto.AesCtrKeyFormatMessage.newBuilder();
				com.google.crypto.tink.shaded.protobuf.u_2 aesCtrFormatBuilder=keyproto.AesCtrParamsMessage.newBuilder();

				int ivSize=key.ivSize;

				aesCtrFormatBuilder.e();         keyproto.AesCtrParamsMessage.setIvSize((keyproto.AesCtrParamsMessage)aesCtrFormatBuilder.l,ivSize);
				keyproto.AesCtrParamsMessage aesCtrFormat=(keyproto.AesCtrParamsMessage)aesCtrFormatBuilder.b();

				ctrParamsBuilder.e();         keyproto.AesCtrKeyFormatMessage.setParams((keyproto.AesCtrKeyFormatMessage)ctrParamsBuilder.l,aesCtrFormat);
				int keySize=key.aesKeySize;

				ctrParamsBuilder.e();         keyproto.AesCtrKeyFormatMessage.setKeySize((keyproto.AesCtrKeyFormatMessage)ctrParamsBuilder.l,keySize);
				keyproto.AesCtrKeyFormatMessage ctrParams=(keyproto.AesCtrKeyFormatMessage)ctrParamsBuilder.b();

				keyFormatBuilder.e();
				keyproto.AesCtrHmacAeadKeyFormatMessage.setAesCtrKeyFormat((keyproto.AesCtrHmacAeadKeyFormatMessage)keyFormatBuilder.l,ctrParams);

				com.google.crypto.tink.shaded.protobuf.u_2 hmacFormatBuilder=HmacKeyFormatMessage.newBuilder();

				// Hash and tag size come from the converter. Only the HMAC key size is set
				// directly.
				HmacParamsMessage hmacParamsProto=aeadimpl.AesCtrHmacProtoConverter.toHmacParams(key);

				hmacFormatBuilder.e();         HmacKeyFormatMessage.setParams((HmacKeyFormatMessage)hmacFormatBuilder.l,hmacParamsProto);
				int N=key.hmacKeySize;

				hmacFormatBuilder.e();         HmacKeyFormatMessage.setKeySize((HmacKeyFormatMessage)hmacFormatBuilder.l,N);

				HmacKeyFormatMessage hmacParams=(HmacKeyFormatMessage)hmacFormatBuilder.b();
				keyFormatBuilder.e();         keyproto.AesCtrHmacAeadKeyFormatMessage.setHmacKeyFormat((keyproto.AesCtrHmacAeadKeyFormatMessage)keyFormatBuilder.l,hmacParams);

				com.google.crypto.tink.shaded.protobuf.h_2 syd=((keyproto.AesCtrHmacAeadKeyFormatMessage) keyFormatBuilder.b()).f();

				outBuilder.setValue(syd);

				PrefixType outputPrefix=aeadimpl.AesCtrHmacProtoConverter.toPrefixType(key.variant);
				outBuilder.setOutputPrefixType(outputPrefix);

				return keyserialization.ParametersProto.of((keyproto.KeyTemplateMessage)outBuilder.b());
			}
		}
	}

	@Override
	/// Serializes a KMS AEAD or KMS envelope AEAD key into its proto form, depending on kind.
	public keyserialization.ProtoSerialization serializeKey(keycore.CryptoKey key) throws GeneralSecurityException{
		switch(kind){
			case 14:{
				aeadkeys.KmsKey p=(aeadkeys.KmsKey)key;

				/// Format.

				com.google.crypto.tink.shaded.protobuf.u_2 keyFormatBuilder=KmsAeadKeyMessage.newBuilder();

				com.google.crypto.tink.shaded.protobuf.u_2 keyUriFormat=keyproto.KmsAeadKeyFormatMessage.newBuilder();

				String keyUri=p.parameters.keyUri;
				keyUriFormat.e();         keyproto.KmsAeadKeyFormatMessage.setKeyUri((keyproto.KmsAeadKeyFormatMessage)keyUriFormat.l,keyUri);

				keyproto.KmsAeadKeyFormatMessage keyUriFormat2=(keyproto.KmsAeadKeyFormatMessage)keyUriFormat.b();

				keyFormatBuilder.e();         KmsAeadKeyMessage.setParams((KmsAeadKeyMessage)keyFormatBuilder.l,keyUriFormat2);
				com.google.crypto.tink.shaded.protobuf.h_2  m=((KmsAeadKeyMessage) keyFormatBuilder.b()).f();

				/// Prefix.

				aeadkeys.KmsAeadVariant prefixType=p.parameters.variant;
				PrefixType outputPrefix=aeadkeys.KmsAeadProtoConverter.toPrefixType(prefixType);

				/// Aead format with id requirement.

				Integer idRequirement=p.idRequirement;
				// KMS keys are marked REMOTE. Only the key URI is serialized, with no secret
				// bytes.
				return keyserialization.ProtoSerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey",m,MaterialKind.REMOTE,outputPrefix,idRequirement);
			}
			default:{
				/// Envelope key params format.

				aeadkeys.KmsEnvelopeKey p=(aeadkeys.KmsEnvelopeKey)key;
				com.google.crypto.tink.shaded.protobuf.u_2 kemFormatBuilder=KmsEnvelopeAeadKeyMessage.newBuilder();

				aeadkeys.KmsEnvelopeParams kemParams=p.parameters;
				KmsEnvelopeAeadKeyFormatMessage kemFormat=aeadkeys.KmsEnvelopeProtoConverter.toKeyFormat(kemParams);

				// Only the envelope parameters are stored. The id requirement travels beside the
				// proto, not inside it.
				kemFormatBuilder.e();         KmsEnvelopeAeadKeyMessage.setParams((KmsEnvelopeAeadKeyMessage)kemFormatBuilder.l,kemFormat);

				KmsEnvelopeAeadKeyMessage kemFormat2=(KmsEnvelopeAeadKeyMessage)kemFormatBuilder.b();

				com.google.crypto.tink.shaded.protobuf.h_2  m=kemFormat2.f();

				/// Prefix type.

				PrefixType outputPrefix=aeadkeys.KmsEnvelopeProtoConverter.toPrefixType(p.parameters.variant);

				/// Aead format with id requirement.

				Integer idRequirement=p.idRequirement;
				return keyserialization.ProtoSerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",m, MaterialKind.REMOTE,outputPrefix,idRequirement);
			}
		}

	}

	/// Parses a key template back into parameters, depending on kind.
	/// Throws if the type URL does not match.
	@Override
	public primitives.CryptoParameters parseParameters(keyserialization.ParametersProto serialization) throws GeneralSecurityException {
		switch(kind){
			case 13:{

				keyproto.KeyTemplateMessage aead=(keyproto.KeyTemplateMessage)serialization.template;

				// A mismatched URL throws IllegalArgumentException before any parsing is tried.
				if(!aead.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")){
					String wrongTypeUrl=aead.getTypeUrl();
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "+wrongTypeUrl);
				}
				/// Key format proto.

				keyproto.KmsAeadKeyFormatMessage keyFormatProto;
				try {
					keyFormatProto =keyproto.KmsAeadKeyFormatMessage.parseFrom(aead.getValue(),com.google.crypto.tink.shaded.protobuf.o_2.a());
				}
				catch(com.google.crypto.tink.shaded.protobuf.c0_2 e){
					throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ",e);
				}
				String keyUri=keyFormatProto.getKeyUri();

				PrefixType fS=aead.getOutputPrefixType();
				/// Variant from the output prefix type.

				aeadkeys.KmsAeadVariant prefixType=aeadkeys.KmsAeadProtoConverter.toVariant(fS);

				return new aeadkeys.KmsAeadParams(keyUri,prefixType);
			}
			case 17:{
				keyproto.KeyTemplateMessage envelope=(keyproto.KeyTemplateMessage)serialization.template;

				if(!envelope.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")){
					String wrongTypeUrl=envelope.getTypeUrl();
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: "+wrongTypeUrl);
				}
				KmsEnvelopeAeadKeyFormatMessage keyFormatProto;
				try {
					keyFormatProto =KmsEnvelopeAeadKeyFormatMessage.parseFrom(envelope.getValue(),com.google.crypto.tink.shaded.protobuf.o_2.a());
				}
				catch(com.google.crypto.tink.shaded.protobuf.c0_2 e){
					throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ",e);
				}

				// The prefix type comes from the template, not from the parsed key format.
				PrefixType fS=envelope.getOutputPrefixType();
				return aeadkeys.KmsEnvelopeProtoConverter.toParameters(keyFormatProto,fS);
			}
			default:{

				keyproto.KeyTemplateMessage cipher=(keyproto.KeyTemplateMessage)serialization.template;

				if(!cipher.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")){
					String wrongTypeUrl=cipher.getTypeUrl();
					throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: "+wrongTypeUrl);
				}
				keyproto.AesCtrHmacAeadKeyFormatMessage keyFormatProto;
				try {
					keyFormatProto =keyproto.AesCtrHmacAeadKeyFormatMessage.parseFrom(cipher.getValue(),com.google.crypto.tink.shaded.protobuf.o_2.a());
				}
				catch(com.google.crypto.tink.shaded.protobuf.c0_2 e){
					throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ",e);
				}

				// Only the HMAC key format version is checked. The AES-CTR and HMAC sizes are
				// copied without range checks here.
				if(keyFormatProto.getHmacKeyFormat().getVersion()!=0){
					throw new GeneralSecurityException("Only version 0 keys are accepted");
				}

				aeadkeys.AesCtrHmacParams.Builder builder=aeadkeys.AesCtrHmacParams.builder();

				builder.setAesKeySize(keyFormatProto.getAesCtrKeyFormat().getKeySize());

				builder.setHmacKeySize(keyFormatProto.getHmacKeyFormat().getKeySize());

				builder.setIvSize(keyFormatProto.getAesCtrKeyFormat().getParams().getIvSize());

				builder.setTagSize(keyFormatProto.getHmacKeyFormat().getParams().getTagSize());

				builder.hashType=aeadimpl.AesCtrHmacProtoConverter.toHashType(keyFormatProto.getHmacKeyFormat().getParams().getHash());

				builder.outputPrefix=aeadimpl.AesCtrHmacProtoConverter.toVariant(cipher.getOutputPrefixType());
				return builder.build();
			}
		}

	}

	/// Creates the player for this kind.
	public players.PlayerBase createPlayer(Context ctx, playersetup.PlayerConfig config) throws Exception {
		switch(kind){
			// Kinds 22 and 23 ignore config. Only the default branch uses it.
			case 22: return new players.ContextPlayer(ctx);
			case 23: return new players.LightPlayer(ctx);
			default: return new players.ConfiguredPlayer(ctx, config);
		}
	}
}
