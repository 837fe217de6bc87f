/*
 * Routes each call to one branch chosen by the int fixed at construction, so one instance serves
 * as an audio event callback, key parser, key or parameter serializer, primitive builder or player
 * factory. Each method switches on kind on its own, and a value that matches none of a method's
 * cases takes that method's default branch. The audio branches start from an OutputSession or
 * SinkEvent and reach the renderer through the sink's listener. The key branches check the type
 * URL, parse protobuf bytes with an empty extension registry, and convert between output prefix
 * types and variants in both directions.
 */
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
	 * Shared selector for every method, e.g. kind 1 runs the wakeup branch of invoke but the KMS
	 * envelope default branch of parseKey, so a dispatcher must be called through the interface
	 * its kind was built for.
	 */
	public final int kind;

	/// @param kind dispatch key
	public KeyProtoDispatcher(int kind){this.kind=kind;}

	/// Delegates to kind handler.
	@Override
	public void invoke(Object listener) {
		// Kinds 0 to 2 expect an OutputSession as listener and any other kind expects a SinkEvent;
		// a different object fails the cast with ClassCastException.
		switch(kind){
			case 0: {
				/// Counts a finished release and reports it through the renderer's event dispatcher.
				OutputSession session=(OutputSession)listener;

				AudioSinkImpl sink=session.sink;
				// The static pending count is decremented before the listener check, so it drops
				// even when no report is sent.
				AudioSinkImpl.pendingReleaseCount.getAndDecrement();
				SinkListener sinkListener=sink.listener;

				// No report is sent when the sink has no listener or the dispatcher has no
				// handler; posting to that handler delivers the ReleaseInfo on the handler's
				// thread instead of the caller's.
				if(sinkListener!=null){
					ReleaseInfo result=new ReleaseInfo();

					// Assumes the listener's renderer is an AudioRendererImpl; any other renderer
					// type throws ClassCastException here.
					events.AudioEventDispatcher dispatcher=((AudioRendererImpl)sinkListener.renderer).eventDispatcher;
					Handler handler=dispatcher.handler;

					if(handler!=null){
						handler.post(new DispatchTask(dispatcher,result,3));
					}
				}

				break;
			}
			case 1: {
				/// Wakes the renderer when the current session is offloaded.
				OutputSession session=(OutputSession)listener;

				AudioSinkImpl sink=session.sink;

				// A callback from a session that is no longer the sink's current one has no
				// effect, so a replaced track cannot wake the renderer.
				if(session.equals(sink.currentSession)){
					SinkListener sinkListener=sink.listener;

					// Wakeup happens only in offloaded mode; a null wakeup listener is skipped.
					if(sinkListener!=null && sink.offloaded){
						player.WakeupListener wakeupListener=((AudioRendererImpl)sinkListener.renderer).wakeupListener;
						if(wakeupListener!=null)wakeupListener.onWakeup();
					}
				}
				break;
			}
			case 2: {
				/// Marks the end of presentation for the current session.
				OutputSession session=(OutputSession)listener;

				AudioSinkImpl sink=session.sink;
				// Only the current session may set the flag; this branch sets it to true and never
				// clears it.
				if(session.equals(sink.currentSession)){
					sink.presentationEnded=true;
				}

				break;
			}
			default: {
				SinkListener sinkListener=((SinkEvent)listener).sink.listener;

				if(sinkListener!=null){
					player.RendererBase renderer=(AudioRendererImpl)sinkListener.renderer;
					CapabilitiesListener capabilitiesListener;

					// The capabilities listener is read under the renderer's lock and then used
					// after the lock is released.
					synchronized(renderer.lock){
						capabilitiesListener=renderer.capabilitiesListener;
					}

					if(capabilitiesListener!=null){
						// Assumes the capabilities listener is a DefaultSelector; the selector's
						// own lock guards the read of its parameters.
						selection.DefaultSelector selector=(selection.DefaultSelector)capabilitiesListener;
						synchronized(selector.lock){
							/// Fails when the selector has no parameters.
							selector.parameters.getClass();
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Ignores kind: maps a media entry to an ImmutableSeq built by copyOf from its values.
	 */
	@Override
	public Object apply(Object value) {
		return collections.ImmutableSeq.copyOf(((media.MediaEntry)value).values);
	}

	/// Parses a serialized KMS AEAD or KMS envelope AEAD key, depending on kind.
	/// Throws if the type URL does not match.
	@Override
	public keycore.CryptoKey parseKey(keyserialization.ProtoSerialization keyData) throws GeneralSecurityException{
		// Kind 15 parses a KMS AEAD key and every other kind parses a KMS envelope AEAD key.
		switch(kind){
			case 15:

				// A wrong type URL throws the unchecked IllegalArgumentException, not
				// GeneralSecurityException, so callers that catch only the checked exception will
				// not catch it.
				if(!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")){
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
				}
				try {
					KmsAeadKeyMessage proto = KmsAeadKeyMessage.parseFrom(keyData.value, com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
					// Only version 0 is accepted; a proto with version 1 throws, with the proto
					// text in the message.
					if(proto.getVersion() !=0){
						throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got "+proto);
					}

					String kekUri=proto.getParams().getKeyUri();
					// The variant comes from the serialization's output prefix, not from the proto
					// bytes, and the id requirement is passed through to create unchanged.
					aeadkeys.KmsAeadVariant variant=aeadkeys.KmsAeadProtoConverter.toVariant(keyData.outputPrefix);

					aeadkeys.KmsAeadParams params=new aeadkeys.KmsAeadParams(kekUri, variant);
					return aeadkeys.KmsKey.create(params,keyData.idRequirement);
				} catch(com.google.protobuf.InvalidProtocolBufferException e){
					// Malformed proto bytes surface as GeneralSecurityException with the protobuf
					// exception as cause.
					throw new GeneralSecurityException("Parsing KmsAeadKey failed: ",e);
				}

			default:

				if(!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")){
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
				}
				try {
					KmsEnvelopeAeadKeyMessage proto = KmsEnvelopeAeadKeyMessage.parseFrom(keyData.value, com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
					if(proto.getVersion() !=0){
						throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "+proto);
					}

					KmsEnvelopeAeadKeyFormatMessage keyFormat=proto.getParams();

					// Envelope parameters combine the proto's key format with the serialization's
					// output prefix.
					aeadkeys.KmsEnvelopeParams params=aeadkeys.KmsEnvelopeProtoConverter.toParameters(keyFormat,keyData.outputPrefix);

					return aeadkeys.KmsEnvelopeKey.create(params,keyData.idRequirement);
				} catch(com.google.protobuf.InvalidProtocolBufferException e){
					throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ",e);
				}
		}
	}

	/// Builds the primitive for a key, depending on kind.
	@Override
	public Object createPrimitive(keycore.CryptoKey key) throws GeneralSecurityException{
		// Each case casts the key to the key class of its kind, so a key of another class throws
		// ClassCastException.
		switch(kind){
			case 4:{
				// Validates the wrapped serialization, then looks up the registered AEAD factory
				// by type URL and builds the primitive from the raw key bytes before adding the
				// output prefix.
				keyserialization.LegacyKeyWrapper wrapperKey=(keyserialization.LegacyKeyWrapper)key;
				keyserialization.ProtoSerialization keyData=wrapperKey.protoSerialization;

				keyserialization.LegacyKeyWrapper.validate(keyData);

				Integer idReq=keyData.idRequirement;

				primitives.RegisteredAead prim=(primitives.RegisteredAead)keyserialization.PrimitiveRegistry.instance.lookup(primitives.RegisteredAead.class,keyData.typeUrl).create(keyData.value);

				PrefixType prefixType=keyData.outputPrefix;
				// The prefix is chosen by ordinal: 3 gives the empty prefix, 1 gives tinkPrefix of
				// the id requirement, 2 and 4 both give legacyPrefix of it; ordinal 0 and any
				// other value throw.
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
				aeadkeys.AesCtrHmacParams params=p.parameters;
				// The AES-CTR cipher takes the AES key bytes and the IV size; the HMAC name joins
				// "HMAC" with the hash type, e.g. a hash type printing as SHA256 gives
				// "HMACSHA256".
				subtle.AesCtrCipher cipher=new subtle.AesCtrCipher(p.aesKey.material.toByteArray(),params.ivSize);
				String name="HMAC"+params.hashType;
				// The key spec's algorithm is the bare "HMAC" string, while the HMAC PRF receives
				// the full name built above.
				SecretKeySpec hmacKey=new SecretKeySpec(p.hmacKey.material.toByteArray(), "HMAC");
				subtle.HmacPrf prf=new subtle.HmacPrf(name,hmacKey);
				// The MAC gets the tag size, and the encrypt-then-MAC primitive also gets it with
				// the prefix bytes.
				subtle.PrfMac mac=new subtle.PrfMac(prf, params.tagSize);
				return new subtle.EncryptThenMac(cipher,mac, params.tagSize,p.outputPrefix.toByteArray());
			}
			case 6:{
				aeadkeys.EaxKey k=(aeadkeys.EaxKey)key;
				// The FIPS compatibility check runs before the parameter checks, so in an
				// incompatible mode even a valid key throws.
				if(!unnamed.FipsSupport.isCompatible(1)){
					throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
				}
				aeadkeys.EaxParams params=k.parameters;
				// Only 16-byte tags are accepted; e.g. a tag size of 12 throws with the value in
				// the message.
				if(params.tagSize!=16){
					throw new GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not "+params.tagSize);
				}
				byte[] keyBytes=k.secret.material.toByteArray();
				int ivSize=params.ivSize;
				byte[] prefix=k.outputPrefix.toByteArray();
				return new subtle.EaxCipher(ivSize,keyBytes,prefix);
			}
			case 7:{
				aeadkeys.GcmKey p=(aeadkeys.GcmKey)key;

				aeadkeys.GcmParams params=p.parameters;

				int ivSize=params.ivSize;

				int tagSize=params.tagSize;

				// Only a 12-byte IV with a 16-byte tag is accepted; e.g. a 16-byte IV throws
				// before the tag size is checked.
				if(ivSize!=12){
					throw new GeneralSecurityException("Expected IV Size 12, got "+params.ivSize);
				}
				if(tagSize!=16){
					throw new GeneralSecurityException("Expected tag Size 16, got "+tagSize);
				}

				byte[] keyBytes=p.secret.material.toByteArray();
				// The prefix is passed as the ByteSequence itself, not converted to a byte array
				// as in most other cases.
				binary.ByteSequence prefix=p.outputPrefix;
				return new subtle.AeadWrapper(keyBytes,prefix);
			}
			case 8:{
				aeadkeys.GcmSivKey p=(aeadkeys.GcmSivKey)key;
				aeadimpl.CipherProvider provider=new aeadimpl.CipherProvider(27);
				// Throws the unchecked IllegalStateException when the cipher lacks AES-GCM-SIV,
				// not GeneralSecurityException.
				if(!aeadimpl.GcmSivAead.isSupported(aeadimpl.CipherProvider.obtain())){
					throw new IllegalStateException("Cipher does not implement AES GCM SIV.");
				}
				byte[] keyBytes=p.secret.material.toByteArray();
				byte[] prefix=p.outputPrefix.toByteArray();
				return new aeadimpl.GcmSivAead(keyBytes,prefix,provider);
			}
			case 9:{
				aeadkeys.ChaChaKey p=(aeadkeys.ChaChaKey)key;
				Object primitive;
				// When ChaChaAead.CIPHER holds a value the ChaChaAead class is used, otherwise an
				// AeadWrapper with constant 1; both get the same key and prefix bytes.
				if(aeadimpl.ChaChaAead.CIPHER.get()!=null){
					byte[] keyBytes=p.secret.material.toByteArray();
					byte[] prefix=p.outputPrefix.toByteArray();
					primitive=new aeadimpl.ChaChaAead(keyBytes,prefix);
				}else{
					byte[] keyBytes=p.secret.material.toByteArray();
					byte[] prefix=p.outputPrefix.toByteArray();
					primitive=new subtle.AeadWrapper(1,keyBytes,prefix);
				}
				return primitive;
			}
			case 10:{
				aeadkeys.KmsKey p=(aeadkeys.KmsKey)key;
				// The KMS client is looked up by the key URI and then asked for an AEAD for that
				// same URI; the result is wrapped with the key's output prefix.
				kms.RemoteAead remote=primitives.KmsClientRegistry.clientFor(p.parameters.keyUri).aeadFor(p.parameters.keyUri);
				byte[] prefix=p.outputPrefix.toByteArray();
				return new subtle.AeadWrapper(remote,prefix);
			}
			case 11:{
				aeadkeys.KmsEnvelopeKey p=(aeadkeys.KmsEnvelopeKey)key;
				aeadkeys.KmsEnvelopeParams params=p.parameters;
				String kekUri=params.kekUri;
				aeadkeys.DekParams dekParams=params.dekParameters;
				// The remote AEAD comes from the KEK URI, while the DEK parameters are serialized
				// and parsed again as a KeyTemplateMessage for the envelope AEAD.
				kms.RemoteAead remote=primitives.KmsClientRegistry.clientFor(kekUri).aeadFor(kekUri);
				keyproto.KeyTemplateMessage dekTemplate;
				try {
					dekTemplate=keyproto.KeyTemplateMessage.parseFrom(keycore.TemplateSerializer.serialize(dekParams),com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
				} catch(com.google.protobuf.InvalidProtocolBufferException e){
					// A parse failure of the DEK template is rethrown as GeneralSecurityException
					// with the protobuf exception as cause.
					throw new GeneralSecurityException(e);
				}
				aeadkeys.EnvelopeAead envelopeAead=new aeadkeys.EnvelopeAead(dekTemplate,remote);
				byte[] prefix=p.outputPrefix.toByteArray();
				return new subtle.AeadWrapper(envelopeAead,prefix);
			}
			case 20:{
				aeadkeys.SaltedKey p=(aeadkeys.SaltedKey)key;
				int saltSize=p.parameters.saltSize;
				// The range is inclusive: salt sizes 8 and 12 pass, 7 and 13 throw.
				if(saltSize<8 || saltSize>12){
					throw new GeneralSecurityException("invalid salt size");
				}
				byte[] keyBytes=p.secret.material.toByteArray();
				binary.ByteSequence prefix=p.outputPrefix;
				return new aeadimpl.SaltedAead(keyBytes,prefix,saltSize);
			}
			default:{
				// Any other kind is treated as an XChaCha key; the AeadWrapper constant is 5 when
				// ChaChaAead.CIPHER holds a value and 2 otherwise, with the same key and prefix
				// bytes.
				aeadkeys.XChaChaKey k=(aeadkeys.XChaChaKey)key;
				byte[] keyBytes=k.secret.material.toByteArray();

				byte[] prefix=k.outputPrefix.toByteArray();
				if(aeadimpl.ChaChaAead.CIPHER.get()!=null){

					return new subtle.AeadWrapper(5,keyBytes,prefix);
				}else{
					return new subtle.AeadWrapper(2,keyBytes,prefix);
				}
			}
		}
	}

	@Override
	public mutation.Mutator[] getMutators() {
		// Ignores kind and returns a new one-element array on each call.
		return new mutation.Mutator[]{new mutators.BasicMutator()};
	}

	/// Serializes parameters into a key template proto, depending on kind.
	@Override
	public keyserialization.ParametersProto serializeParameters(primitives.CryptoParameters parameters) throws GeneralSecurityException{
		// Kind 12 serializes KMS AEAD parameters, kind 16 KMS envelope parameters and any other
		// kind AES-CTR-HMAC parameters; parseParameters reverses these with kinds 13, 17 and its
		// default.
		switch(kind){
			case 12:{

				aeadkeys.KmsAeadParams params=(aeadkeys.KmsAeadParams)parameters;
				KeyTemplateBuilder outBuilder=keyproto.KeyTemplateMessage.newBuilder();

				outBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder keyFormatBuilder=keyproto.KmsAeadKeyFormatMessage.newBuilder();
				String uri=params.keyUri;
				// copyOnWrite comes before every direct write to the builder's instance, so the
				// setter works on the builder's own copy and does not change a message already
				// returned by build().
				keyFormatBuilder.copyOnWrite();         keyproto.KmsAeadKeyFormatMessage.setKeyUri((keyproto.KmsAeadKeyFormatMessage)keyFormatBuilder.instance,uri);
				keyproto.KmsAeadKeyFormatMessage keyFormat=(keyproto.KmsAeadKeyFormatMessage)keyFormatBuilder.build();
				outBuilder.setValue(keyFormat.toByteString());

				aeadkeys.KmsAeadVariant variant=params.variant;
				// The output prefix type is derived from the variant; parseParameters maps it back
				// to a variant.
				PrefixType outputPrefix=aeadkeys.KmsAeadProtoConverter.toPrefixType(variant);
				outBuilder.setOutputPrefixType(outputPrefix);

				return keyserialization.ParametersProto.of((keyproto.KeyTemplateMessage)outBuilder.build());
			}
			case 16:{

				aeadkeys.KmsEnvelopeParams params=(aeadkeys.KmsEnvelopeParams)parameters;
				KeyTemplateBuilder outBuilder=keyproto.KeyTemplateMessage.newBuilder();

				outBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
				// Uses the same key format conversion as the envelope branch of serializeKey, so
				// templates and serialized keys carry identical parameters.
				com.google.protobuf.ByteString keyFormatBytes=aeadkeys.KmsEnvelopeProtoConverter.toKeyFormat(params).toByteString();
				outBuilder.setValue(keyFormatBytes);

				PrefixType outputPrefix=aeadkeys.KmsEnvelopeProtoConverter.toPrefixType(params.variant);
				outBuilder.setOutputPrefixType(outputPrefix);

				return keyserialization.ParametersProto.of((keyproto.KeyTemplateMessage)outBuilder.build());
			}
			default:{

				// Builds nested formats from the inside out: AES-CTR params with the IV size go
				// into the AES-CTR format with the AES key size, HMAC params and HMAC key size go
				// into the HMAC format, and both go into the combined format.
				aeadkeys.AesCtrHmacParams params=(aeadkeys.AesCtrHmacParams)parameters;

				KeyTemplateBuilder outBuilder=keyproto.KeyTemplateMessage.newBuilder();

				outBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");

				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder keyFormatBuilder= keyproto.AesCtrHmacAeadKeyFormatMessage.newBuilder();

				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder aesCtrFormatBuilder=keyproto.AesCtrKeyFormatMessage.newBuilder();
				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder aesCtrParamsBuilder=keyproto.AesCtrParamsMessage.newBuilder();

				int ivSize=params.ivSize;

				aesCtrParamsBuilder.copyOnWrite();         keyproto.AesCtrParamsMessage.setIvSize((keyproto.AesCtrParamsMessage)aesCtrParamsBuilder.instance,ivSize);
				keyproto.AesCtrParamsMessage aesCtrParams=(keyproto.AesCtrParamsMessage)aesCtrParamsBuilder.build();

				// Each inner message is built before it is set, so the outer message holds a
				// finished snapshot of it.
				aesCtrFormatBuilder.copyOnWrite();         keyproto.AesCtrKeyFormatMessage.setParams((keyproto.AesCtrKeyFormatMessage)aesCtrFormatBuilder.instance,aesCtrParams);
				int keySize=params.aesKeySize;

				aesCtrFormatBuilder.copyOnWrite();         keyproto.AesCtrKeyFormatMessage.setKeySize((keyproto.AesCtrKeyFormatMessage)aesCtrFormatBuilder.instance,keySize);
				keyproto.AesCtrKeyFormatMessage aesCtrFormat=(keyproto.AesCtrKeyFormatMessage)aesCtrFormatBuilder.build();

				keyFormatBuilder.copyOnWrite();
				keyproto.AesCtrHmacAeadKeyFormatMessage.setAesCtrKeyFormat((keyproto.AesCtrHmacAeadKeyFormatMessage)keyFormatBuilder.instance,aesCtrFormat);

				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder hmacFormatBuilder=HmacKeyFormatMessage.newBuilder();

				// Hash and tag size reach the proto only through this converter.
				HmacParamsMessage hmacParamsProto=aeadimpl.AesCtrHmacProtoConverter.toHmacParams(params);

				hmacFormatBuilder.copyOnWrite();         HmacKeyFormatMessage.setParams((HmacKeyFormatMessage)hmacFormatBuilder.instance,hmacParamsProto);
				int hmacKeySize=params.hmacKeySize;

				hmacFormatBuilder.copyOnWrite();         HmacKeyFormatMessage.setKeySize((HmacKeyFormatMessage)hmacFormatBuilder.instance,hmacKeySize);

				HmacKeyFormatMessage hmacFormat=(HmacKeyFormatMessage)hmacFormatBuilder.build();
				keyFormatBuilder.copyOnWrite();         keyproto.AesCtrHmacAeadKeyFormatMessage.setHmacKeyFormat((keyproto.AesCtrHmacAeadKeyFormatMessage)keyFormatBuilder.instance,hmacFormat);

				// The serialized combined format becomes the template value, beside the type URL
				// and the output prefix type.
				com.google.protobuf.ByteString keyFormatBytes=((keyproto.AesCtrHmacAeadKeyFormatMessage) keyFormatBuilder.build()).toByteString();

				outBuilder.setValue(keyFormatBytes);

				PrefixType outputPrefix=aeadimpl.AesCtrHmacProtoConverter.toPrefixType(params.variant);
				outBuilder.setOutputPrefixType(outputPrefix);

				return keyserialization.ParametersProto.of((keyproto.KeyTemplateMessage)outBuilder.build());
			}
		}
	}

	@Override
	/// Serializes a KMS AEAD or KMS envelope AEAD key into its proto form, depending on kind.
	public keyserialization.ProtoSerialization serializeKey(keycore.CryptoKey key) throws GeneralSecurityException{
		// Kind 14 serializes a KMS AEAD key and any other kind a KMS envelope key; both mark the
		// material as REMOTE and pass the id requirement unchanged.
		switch(kind){
			case 14:{
				aeadkeys.KmsKey p=(aeadkeys.KmsKey)key;

				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder keyBuilder=KmsAeadKeyMessage.newBuilder();

				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder keyFormatBuilder=keyproto.KmsAeadKeyFormatMessage.newBuilder();

				String keyUri=p.parameters.keyUri;
				keyFormatBuilder.copyOnWrite();         keyproto.KmsAeadKeyFormatMessage.setKeyUri((keyproto.KmsAeadKeyFormatMessage)keyFormatBuilder.instance,keyUri);

				keyproto.KmsAeadKeyFormatMessage keyFormat=(keyproto.KmsAeadKeyFormatMessage)keyFormatBuilder.build();

				// The key proto gets only its params here; no version is set, so the field keeps
				// its proto default.
				keyBuilder.copyOnWrite();         KmsAeadKeyMessage.setParams((KmsAeadKeyMessage)keyBuilder.instance,keyFormat);
				com.google.protobuf.ByteString serializedKey=((KmsAeadKeyMessage) keyBuilder.build()).toByteString();

				aeadkeys.KmsAeadVariant variant=p.parameters.variant;
				PrefixType outputPrefix=aeadkeys.KmsAeadProtoConverter.toPrefixType(variant);

				Integer idRequirement=p.idRequirement;
				// The type URL written here is the one parseKey checks for kind 15.
				return keyserialization.ProtoSerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey",serializedKey,MaterialKind.REMOTE,outputPrefix,idRequirement);
			}
			default:{
				aeadkeys.KmsEnvelopeKey p=(aeadkeys.KmsEnvelopeKey)key;
				com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder keyBuilder=KmsEnvelopeAeadKeyMessage.newBuilder();

				aeadkeys.KmsEnvelopeParams params=p.parameters;
				KmsEnvelopeAeadKeyFormatMessage keyFormat=aeadkeys.KmsEnvelopeProtoConverter.toKeyFormat(params);

				keyBuilder.copyOnWrite();         KmsEnvelopeAeadKeyMessage.setParams((KmsEnvelopeAeadKeyMessage)keyBuilder.instance,keyFormat);

				KmsEnvelopeAeadKeyMessage keyProto=(KmsEnvelopeAeadKeyMessage)keyBuilder.build();

				com.google.protobuf.ByteString serializedKey=keyProto.toByteString();

				PrefixType outputPrefix=aeadkeys.KmsEnvelopeProtoConverter.toPrefixType(p.parameters.variant);

				Integer idRequirement=p.idRequirement;
				// The type URL written here is the one the default branch of parseKey checks.
				return keyserialization.ProtoSerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",serializedKey, MaterialKind.REMOTE,outputPrefix,idRequirement);
			}
		}

	}

	/// Parses a key template back into parameters, depending on kind.
	/// Throws if the type URL does not match.
	@Override
	public primitives.CryptoParameters parseParameters(keyserialization.ParametersProto serialization) throws GeneralSecurityException {
		// Kind 13 parses KMS AEAD templates, kind 17 KMS envelope templates and any other kind
		// AES-CTR-HMAC templates.
		switch(kind){
			case 13:{

				keyproto.KeyTemplateMessage template=serialization.template;

				// A mismatch throws IllegalArgumentException with the wrong type URL appended to
				// the message.
				if(!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")){
					String wrongTypeUrl=template.getTypeUrl();
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "+wrongTypeUrl);
				}
				keyproto.KmsAeadKeyFormatMessage keyFormatProto;
				try {
					keyFormatProto =keyproto.KmsAeadKeyFormatMessage.parseFrom(template.getValue(),com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
				}
				catch(com.google.protobuf.InvalidProtocolBufferException e){
					throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ",e);
				}
				String keyUri=keyFormatProto.getKeyUri();

				PrefixType outputPrefixType=template.getOutputPrefixType();
				// The variant comes from the template's output prefix type, not from the parsed
				// value bytes.
				aeadkeys.KmsAeadVariant variant=aeadkeys.KmsAeadProtoConverter.toVariant(outputPrefixType);

				return new aeadkeys.KmsAeadParams(keyUri,variant);
			}
			case 17:{
				keyproto.KeyTemplateMessage template=serialization.template;

				if(!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")){
					String wrongTypeUrl=template.getTypeUrl();
					throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: "+wrongTypeUrl);
				}
				KmsEnvelopeAeadKeyFormatMessage keyFormatProto;
				try {
					keyFormatProto =KmsEnvelopeAeadKeyFormatMessage.parseFrom(template.getValue(),com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
				}
				catch(com.google.protobuf.InvalidProtocolBufferException e){
					throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ",e);
				}

				PrefixType outputPrefixType=template.getOutputPrefixType();
				// The converter turns the parsed key format and the template's prefix type into
				// envelope parameters.
				return aeadkeys.KmsEnvelopeProtoConverter.toParameters(keyFormatProto,outputPrefixType);
			}
			default:{

				keyproto.KeyTemplateMessage template=serialization.template;

				if(!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")){
					String wrongTypeUrl=template.getTypeUrl();
					throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: "+wrongTypeUrl);
				}
				keyproto.AesCtrHmacAeadKeyFormatMessage keyFormatProto;
				try {
					keyFormatProto =keyproto.AesCtrHmacAeadKeyFormatMessage.parseFrom(template.getValue(),com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
				}
				catch(com.google.protobuf.InvalidProtocolBufferException e){
					throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ",e);
				}

				// Only the HMAC format's version is checked; the AES-CTR format's version is not
				// read.
				if(keyFormatProto.getHmacKeyFormat().getVersion()!=0){
					throw new GeneralSecurityException("Only version 0 keys are accepted");
				}

				aeadkeys.AesCtrHmacParams.Builder builder=aeadkeys.AesCtrHmacParams.builder();

				// Sizes are copied from the nested formats: AES key size and IV size from the
				// AES-CTR format, HMAC key size and tag size from the HMAC format.
				builder.setAesKeySize(keyFormatProto.getAesCtrKeyFormat().getKeySize());

				builder.setHmacKeySize(keyFormatProto.getHmacKeyFormat().getKeySize());

				builder.setIvSize(keyFormatProto.getAesCtrKeyFormat().getParams().getIvSize());

				builder.setTagSize(keyFormatProto.getHmacKeyFormat().getParams().getTagSize());

				// Hash type and variant are assigned to builder fields directly instead of through
				// setters, both converted from proto values.
				builder.hashType=aeadimpl.AesCtrHmacProtoConverter.toHashType(keyFormatProto.getHmacKeyFormat().getParams().getHash());

				builder.outputPrefix=aeadimpl.AesCtrHmacProtoConverter.toVariant(template.getOutputPrefixType());
				return builder.build();
			}
		}

	}

	/// Creates the player for this kind.
	public players.PlayerBase createPlayer(Context ctx, playersetup.PlayerConfig config) throws Exception {
		// Kinds 22 and 23 build their players from the context alone; only the default branch uses
		// the config.
		switch(kind){
			case 22: return new players.ContextPlayer(ctx);
			case 23: return new players.LightPlayer(ctx);
			default: return new players.ConfiguredPlayer(ctx, config);
		}
	}
}
