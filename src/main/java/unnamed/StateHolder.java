/*
 * Bundles many small roles into one class: a kind byte chosen by the constructor, plus two untyped
 * slots, primary and secondary, that each constructor fills with the objects its role needs. The
 * methods cast these slots to fixed types, so each method works only on a holder built by the
 * matching constructor. For example, searchForTimestamp needs the kind 2 holder with a ByteReader
 * and a TimestampAdjusterImpl, and takeLast needs the kind 24 lock and deque. The roles cover
 * program and transport stream parsing, camera surface callbacks and stream spec suggestion,
 * Flutter channel setup, keystore-backed key decryption, wake lock and sound pool handling, and
 * streaming track setup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.PowerManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Implements several callback and parser interfaces at once. Which of them does anything useful
 * depends on the constructor used, because every method relies on the slot types that constructor
 * stored.
 */
public final class StateHolder implements TimestampSeeker, ExtractorSink, ResultCallback, ReplyHandler, SectionConsumer, ComponentListener {
    /**
     * Set exactly once by each constructor. onSuccess and onFailure give kinds 14 and 15 their own
     * branches and send every other value to their default branches.
     */
    public final byte kind;
    /**
     * First role-specific object. Several constructors leave it null, and updateWakeLock and
     * logFormatted test it for null.
     */
    public Object primary;
    /**
     * Second role-specific object. The three-argument constructor puts its first argument here,
     * not in primary.
     */
    public Object secondary;

    /**
     * Only kinds 4, 11 and 12 are special here. Kind 4 gets an empty HashSet in secondary, kind 11
     * leaves both slots null, and kind 12 fetches two device quirk entries. Every other kind, such
     * as the kind 3 used by createSession, gets an empty ArrayList in primary.
     */
    public StateHolder(byte kind) {
        switch (kind) {
            case 4:
                secondary = new HashSet<String>();
                break;
            case 11:
                break;
            case 12:
                // Both slots take whatever the shared DeviceQuirkRegistry.quirks lookup returns
                // for these two quirk classes.
                secondary = DeviceQuirkRegistry.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
                primary = DeviceQuirkRegistry.quirks.get(PreviewGreenTintQuirk.class);
                break;
            default:
                primary = new ArrayList<String>();
                break;
        }

        // kind is final, so it is assigned once here after the slots are set.
        this.kind = kind;
    }

    /**
     * Wires a new kind 3 holder into a listener registry and returns a kind 19 holder pairing the
     * two. The kind 3 holder starts with an empty ArrayList in primary through the single-argument
     * constructor. It is wrapped in a kind 16 CompositeHandler and then a kind 21 ListenerAdapter,
     * which is added to the registry exposed in the secondary slot of the host-and-channel
     * CompositeHandler. Because the three-argument constructor swaps its arguments, the result has
     * sess in secondary and registration in primary.
     */
    public static StateHolder createSession(ChannelHost host, String channel) {
        final StateHolder sess = new StateHolder((byte) 3);
        CompositeHandler binding = new CompositeHandler(sess, (byte) 16);
        // getClass() on host and channel throws NullPointerException for a null argument before
        // any registration happens.
        host.getClass();
        channel.getClass();
        CompositeHandler registration = new CompositeHandler(host, channel);
        ListenerAdapter adapter = new ListenerAdapter(binding, (byte) 21);
        ((ListenerRegistry) registration.secondary).addListener(adapter);
        return new StateHolder(sess, registration, (byte) 19);
    }

    /**
     * Builds a map holding the text under "text" and the selection and composing bounds under
     * their field names. The four ints are added in two MapPutHelpers.putInts calls, each value
     * passed beside the key name it goes with.
     */
    public static HashMap buildEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        var state = new HashMap();
        state.put("text", text);
        MapPutHelpers.putInts(selectionBase, state, "selectionBase", selectionExtent, "selectionExtent");
        MapPutHelpers.putInts(composingBase, state, "composingBase", composingExtent, "composingExtent");
        return state;
    }

    /**
     * Returns the AES key kept in the Android keystore under a fixed alias, creating it on first
     * use. The generated key is limited to GCM block mode with no padding and to encryption and
     * decryption. A Cipher must therefore be set up as AES/GCM/NoPadding to use it, as
     * getWebPushKeys does. Any keystore or provider failure surfaces as one of the declared
     * checked exceptions.
     */
    public static SecretKey getOrCreateSecretKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        // If Secret Key exists. return
        KeyStore ks = KeyStore.getInstance(("AndroidKeyStore"));
        // The AndroidKeyStore has no backing stream, so load(null) just initialises it.
        // containsAlias and getEntry throw KeyStoreException on a keystore that was never loaded.
        ks.load(null);
        if (ks.containsAlias("UnifiedPush")) {
            // Reading the entry with null protection parameters works for keystore-held keys. The
            // cast expects the alias to hold a secret key entry and throws ClassCastException
            // otherwise.
            KeyStore.SecretKeyEntry keyEntry = (KeyStore.SecretKeyEntry) ks.getEntry("UnifiedPush", null);
            return keyEntry.getSecretKey();
        } else {
            // Create new secret key
            KeyGenerator keyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(
                    "UnifiedPush", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
            // generateKey both creates the key and stores it under the alias inside the keystore,
            // so the next call takes the containsAlias branch.
            return keyGenerator.generateKey();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 14: {
                // getClass() throws NullPointerException on a null result.
                final SurfaceOutputHandle output = (SurfaceOutputHandle) result;
                output.getClass();
                // primary holds a CompositeHolder whose secondary slot is the processor that
                // receives this output.
                final SurfaceProcessorHandle processor = (SurfaceProcessorHandle) ((CompositeHolder) this.primary).secondary;
                // Once the processor is released the output is not handed to it; it is closed here
                // rather than left open.
                if (processor.released.get()) {
                    output.close();
                } else {
                    // executeSafely receives the work as a BoundTask and, as its second argument,
                    // a FallbackTask built around the same output.
                    processor.executeSafely(new BoundTask(processor, output, (byte) 26), new FallbackTask(output, (byte) 18));
                }
                return;
            }
            case 15:
                // Completes the FutureCompleter in secondary with null. checkState is given the
                // boolean that set returns, so a false return fails the check.
                StateChecks.checkState(null, ((FutureCompleter) this.secondary).set(null));
                return;
            default:
                ((ResultConsumer) this.secondary).accept(new SurfaceResult(0, (Surface) this.primary));
                return;
        }
    }

    @Override
    public final SampleSink track(int id, int type) {
        // Every track id and type gets the same DiscardingSink from secondary, so no per-track
        // state is kept.
        return (DiscardingSink) this.secondary;
    }

    /**
     * Locale.US keeps number formatting the same whatever the device locale, for example a decimal
     * point rather than a comma. The message is only forwarded when primary is non-null, so
     * primary acts as an enable flag here; formatting happens either way.
     */
    public final void logFormatted(String format, Object... args) {
        String message = String.format(Locale.US, format, args);
        if (this.primary != null) {
            FlutterJNI.logMessage(message);
        }
    }

    @Override
    public final void endTracks() {
        MediaPeriodState period = (MediaPeriodState) this.primary;
        // The period's work does not run on the calling thread; a kind 0 PeriodTask is posted to
        // the period's handler instead.
        period.handler.post(new PeriodTask(period, (byte) 0));
    }

    @Override
    public final void init(TimestampAdjusterImpl timestampAdjuster, ExtractorSink extractorSink, TrackIdSource idSource) {
    }

    /**
     * Delivers queued video events once an event sink is present, with primary as the pending list
     * and secondary as the sink wrapper. With no sink the list is kept whole, so a later call can
     * deliver it. Items go out in insertion order: PendingError entries become error calls with
     * code "VideoError" and their message, and all others become success calls. The list is
     * cleared only after every item has been sent.
     */
    public final void flushErrors() {
        ArrayList pending = (ArrayList) this.primary;
        if (this.secondary == null) {
            return;
        }
        int size = pending.size();
        int index = 0;
        while (index < size) {
            Object next = pending.get(index);
            index++;
            EventSinkWrapper sink = (EventSinkWrapper) this.secondary;
            if (next instanceof PendingError) {
                sink.eventSink.error("VideoError", ((PendingError) next).message, null);
            } else {
                sink.eventSink.success((PendingEvent) next);
            }
        }
        pending.clear();
    }

    @Override
    public final void seekMap(SeekMapHandle seekMap) {
    }

    /**
     * Scans up to 20000 bytes from the current read position for pack headers and compares each
     * pack's adjusted clock value with targetTimestamp. Input is only peeked, so the read position
     * does not move. Example with a target of 1,000,000: adjusted values 700,000 and then 850,000
     * are recorded as in range, and a third pack at 950,000 ends the search at that pack because
     * 950,000 + 100,000 exceeds the target. If the first value found is already above the target,
     * the result carries code -1.
     */
    @Override
    public final TimestampSearchResult searchForTimestamp(ExtractorInputImpl input, long targetTimestamp) throws IOException {
        long startPosition = input.position;
        // The window is the smaller of 20000 bytes and what remains of the input; with 5000 bytes
        // left, only 5000 are peeked.
        int bytesToSearch = (int) Math.min(20000L, input.length - startPosition);
        ByteReader packetBuffer = (ByteReader) this.primary;
        // reset sizes the reusable ByteReader in primary to the window before peekFully copies the
        // bytes into its array.
        packetBuffer.reset(bytesToSearch);
        input.peekFully(packetBuffer.data, 0, bytesToSearch, false);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        // This value marks "no timestamp yet". The same value returned by ScrReader.readScrValue
        // is skipped by the check below.
        long lastScrInRange = -9223372036854775807L;
        while (packetBuffer.bytesLeft() >= 4) {
            // Moves on one byte at a time until the next four bytes form the value 442, which
            // begins a pack here.
            if (PsUtil.peekIntAt(packetBuffer.data, packetBuffer.position) != 442) {
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            // A pack whose clock value reads as the unset marker is still skipped past below, but
            // takes no part in the comparison.
            long scr = ScrReader.readScrValue(packetBuffer);
            if (scr != -9223372036854775807L) {
                // The adjuster in secondary maps the raw clock value onto the timeline
                // targetTimestamp is measured on.
                long adjusted = ((TimestampAdjusterImpl) this.secondary).adjustTsTimestamp(scr);
                if (adjusted > targetTimestamp) {
                    // The first readable pack is already past the target, so the result tells the
                    // caller the target lies before this window, along with the value found.
                    if (lastScrInRange == -9223372036854775807L) {
                        return new TimestampSearchResult(-1, adjusted, startPosition);
                    }
                    // An earlier pack was in range, so the target falls between that pack and this
                    // one. The result points at the earlier pack, because lastPackStart is only
                    // updated below this check.
                    return new TimestampSearchResult(0, -9223372036854775807L, startPosition + lastPackStart);
                }
                lastPackStart = packetBuffer.position;
                // A pack whose value lies within 100000 below the target is close enough to stop;
                // its offset is returned.
                if (adjusted + 100000L > targetTimestamp) {
                    return new TimestampSearchResult(0, -9223372036854775807L, startPosition + lastPackStart);
                }
                lastScrInRange = adjusted;
            }
            // Every early exit inside the labelled block moves the position to the window's end,
            // which also ends the outer loop.
            int limit = packetBuffer.limit;
            // Skip the remainder of the current pack, including its system header and PES packets.
            skipPack: {
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                packetBuffer.skipBytes(9);
                // Only the low three bits give the stuffing length, so at most seven bytes are
                // skipped; a byte of 0xFA gives 2.
                int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                packetBuffer.skipBytes(stuffingLength);
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                // A 443 code right after the pack header carries a two-byte length and is skipped
                // whole.
                if (PsUtil.peekIntAt(packetBuffer.data, packetBuffer.position) == 443) {
                    packetBuffer.skipBytes(4);
                    int headerLength = packetBuffer.readUnsignedShort();
                    if (packetBuffer.bytesLeft() < headerLength) {
                        packetBuffer.setPosition(limit);
                        break skipPack;
                    }
                    packetBuffer.skipBytes(headerLength);
                }
                while (packetBuffer.bytesLeft() >= 4) {
                    int startCode = PsUtil.peekIntAt(packetBuffer.data, packetBuffer.position);
                    // Stops at the next pack (442), at 441, or at any four bytes whose first three
                    // are not 00 00 01.
                    if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                        break;
                    }
                    packetBuffer.skipBytes(4);
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit);
                        break;
                    }
                    int packetLength = packetBuffer.readUnsignedShort();
                    // Clamped to the limit, so a length larger than the remaining window cannot
                    // move past the end.
                    packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetLength));
                }
            }
            // Offset just past this pack, used by the -2 result if the window runs out.
            lastPackEnd = packetBuffer.position;
        }
        // The window ended with every readable pack below the target: code -2 returns the last
        // in-range value and the end of the last scanned pack, so the search continues further on.
        if (lastScrInRange != -9223372036854775807L) {
            return new TimestampSearchResult(-2, lastScrInRange, startPosition + lastPackEnd);
        }
        // No readable clock value in the whole window.
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE;
    }

    @Override
    public final void onSeekFinished() {
        // Points the shared ByteReader at the empty array with a zero limit, dropping the last
        // window; the next searchForTimestamp call resets it to the size it needs.
        byte[] empty = MediaUtil.EMPTY_BYTE_ARRAY;
        ((ByteReader) this.primary).reset(empty, empty.length);
    }

    @Override
    public final void onFailure(Throwable error) {
        switch (this.kind) {
            case 14: {
                byte targets = ((OutputConfig) this.secondary).targets;
                // A cancellation when targets equals 2 is only logged at debug level. Any other
                // failure is logged as a warning that names the targets through
                // CommonUtils.targetsToString and keeps the cause.
                if (targets == 2 && error instanceof CancellationException) {
                    CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    CameraLog.warnWithCause("SurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: ".concat(CommonUtils.targetsToString(targets)), error);
                }
                return;
            }
            case 15:
                // A RequestCancelledException cancels the future in primary without interrupting
                // it (cancel(false)). Any other error still completes the FutureCompleter with
                // null. In both cases checkState fails when the call returns false.
                if (error instanceof RequestCancelledException) {
                    StateChecks.checkState(null, ((CancellableFuture) this.primary).cancel(false));
                } else {
                    StateChecks.checkState(null, ((FutureCompleter) this.secondary).set(null));
                }
                return;
            default:
                // Other kinds accept only request cancellation; any other error fails the check
                // with a message that includes the error. When the check passes, result code 1 is
                // sent with the Surface, matching code 0 in onSuccess.
                boolean cancelled = error instanceof RequestCancelledException;
                StateChecks.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + error, cancelled);
                ((ResultConsumer) this.secondary).accept(new SurfaceResult(1, (Surface) this.primary));
                return;
        }
    }

    /**
     * Loads and decrypts the key pair stored for one instance, using the kind 22 holder with the
     * KeyRecordStore in primary and the instance name in secondary. Returns null when no record
     * exists, when the record has no IV because it was stored unencrypted, or when decryption
     * fails authentication. Otherwise it returns a kind 21 holder that, through the three-argument
     * constructor, has the auth secret in secondary and the KeyPair in primary. Every throwable
     * leaves through sneakyThrow unchanged.
     */
    public final StateHolder getWebPushKeys() throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        try {
            byte[] privateKeyBytes;
            KeyRecordStore recordStore = (KeyRecordStore) this.primary;
            String instance = (String) this.secondary;
            KeyRecord record = recordStore.getRecord(instance);
            if (record == null) {
                Log.d("UnifiedPush", "getWebPushKeys: no record found");
                return null;
            }
            // The auth secret, IV, encrypted private key and public key are each decoded from
            // record strings with CommonUtils.base64Decode.
            byte[] authSecret = CommonUtils.base64Decode(record.authSecret);
            String encodedIv = record.iv;
            if (encodedIv == null) {
                Log.d("UnifiedPush", "getWebPushKeys: non encrypted record found");
                return null;
            }
            byte[] iv = CommonUtils.base64Decode(encodedIv);
            byte[] encryptedPrivateKey = CommonUtils.base64Decode(record.encryptedPrivateKey);
            // The public key is rebuilt from its encoded point with CurveUtils on the curve spec
            // from CurveUtils.getCurveSpec(1). Only the private key is stored encrypted.
            PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(CurveUtils.decodePoint(
                    CommonUtils.base64Decode(record.publicKey), 1, 1), CurveUtils.getCurveSpec(1)));
            ECPublicKey ecPublicKey = (ECPublicKey) publicKey;
            // Get secret key
            KeyStore ks = KeyStore.getInstance(("AndroidKeyStore"));
            ks.load(null);
            ks.containsAlias(("UnifiedPush"));
            // Creates the key if it is missing. A freshly created key cannot decrypt data written
            // under an earlier one, which ends in the AEADBadTagException branch below.
            SecretKey secretKey = getOrCreateSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Uses a 128-bit GCM tag and the record's own IV, which must be the IV used when this
            // private key was encrypted.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            try {
                // GCM checks the tag inside doFinal, so altered or mismatched ciphertext fails
                // here instead of yielding wrong key bytes.
                privateKeyBytes = cipher.doFinal(encryptedPrivateKey);
            } catch (AEADBadTagException e) {
                Log.e("UnifiedPush", "AEADBadTagException caught for " + instance + ", a new keypair must be generated.", e);
                return null;
            }
            // The decrypted bytes are read as a PKCS#8 encoding of the EC private key.
            PrivateKey privateKey = KeyFactory.getInstance("EC")
                    .generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
            Log.d("UnifiedPush", "getWebPushKeys: keys found");
            return new StateHolder(authSecret, new KeyPair(ecPublicKey, privateKey), (byte) 21);
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it; see sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only builds a path in the app's private "lib" directory, which getDir creates if needed; the
     * library file itself is neither created nor checked.
     */
    public final File getFlutterLibFile(Context appContext) {
        String libName = System.mapLibraryName("flutter");
        // mapLibraryName adds the platform prefix and suffix, giving "libflutter.so" on Android.
        return new File(appContext.getDir("lib", Context.MODE_PRIVATE), libName);
    }

    /**
     * Parses one program association section for the TsExtractorState in primary, using the
     * four-byte BitReader in secondary as scratch. Each program entry gets a PMT section reader
     * registered under its PID unless a reader already exists there, and remainingPmts counts each
     * new reader. Example: 12 bytes left after the header give three four-byte entries.
     */
    @Override
    public final void consume(ByteReader sectionData) {
        TsExtractorState extractor = (TsExtractorState) this.primary;
        SparseArray readers = extractor.payloadReaders;
        BitReader scratch = (BitReader) this.secondary;
        // Only PAT sections (table id 0) with the section syntax indicator set are handled.
        if (sectionData.readUnsignedByte() == 0 && (sectionData.readUnsignedByte() & 0x80) != 0) {
            // Skips the six header bytes between the indicator byte and the program loop.
            sectionData.skipBytes(6);
            int programCount = sectionData.bytesLeft() / 4;
            for (int index = 0; index < programCount; index++) {
                // Each entry is copied into the scratch array, then read as a 16-bit program
                // number, 3 reserved bits and a 13-bit PID.
                sectionData.readBytes(scratch.data, 0, 4);
                scratch.setPosition(0);
                int programNumber = scratch.readBits(16);
                scratch.skipBits(3);
                // Program number 0 gets no PMT reader; its 13 bits are passed over.
                if (programNumber == 0) {
                    scratch.skipBits(13);
                } else {
                    int pid = scratch.readBits(13);
                    // A PID that already has a reader is left alone, so remainingPmts counts each
                    // PID once.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionReaderImpl(new PmtReaderImpl(extractor, pid)));
                        extractor.remainingPmts++;
                    }
                }
            }
            // Outside mode 2 the reader at PID 0 is removed, so later sections on PID 0 are not
            // parsed again.
            if (extractor.mode != 2) {
                readers.remove(0);
            }
        }
    }

    @Override
    public final void reply(Object reply) {
        // Removes this message's ConfigEntry from the shared queue held in the secondary slot of
        // the primary CompositeHolder.
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) ((CompositeHolder) this.primary).secondary;
        ConfigEntry entry = (ConfigEntry) this.secondary;
        queue.remove(entry);
        // When other entries remain after the removal, an error log records this entry's
        // generation.
        if (!queue.isEmpty()) {
            Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + entry.generation);
        }
    }

    /**
     * Keeps one SoundPool per distinct AudioAttributes in the HashMap in primary, which the kind 9
     * holder supplies. A pool with room for 32 streams is built only the first time equal
     * attributes are seen; later calls reuse it. The load listener is given both this holder and
     * the new entry, and it is set before the entry goes into the map.
     */
    public final void ensureSoundPool(AudioAttributesHolder attributesHolder) {
        AudioAttributes audioAttributes = attributesHolder.getAudioAttributes();
        HashMap pools = (HashMap) this.primary;
        if (!pools.containsKey(audioAttributes)) {
            SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(32).build();
            ((DebugLogger) this.secondary).log("Create SoundPool with " + audioAttributes);
            SoundPoolEntry poolEntry = new SoundPoolEntry(Objects.requireNonNull(soundPool));
            soundPool.setOnLoadCompleteListener(new LoadCompleteListener(this, poolEntry));
            pools.put(audioAttributes, poolEntry);
        }
    }

    /**
     * Removes the newest item from the deque in secondary while holding the lock object in
     * primary, so callers sharing this holder do not interleave. ArrayDeque.removeLast throws
     * NoSuchElementException when the deque is empty.
     */
    public final Object takeLast() {
        Object last;
        synchronized (this.primary) {
            last = ((ArrayDeque) this.secondary).removeLast();
        }
        return last;
    }

    /**
     * Turns a parsed session description into track loaders and a timeline, with the
     * StreamingClient in primary. sessionHolder must carry the SessionDescription in primary and
     * the SessionInfo in secondary. A malformed range attribute, or a session with no supported
     * encoding, ends in onSessionError with no tracks started. Otherwise every kept track starts
     * loading at once and the media source timeline is updated.
     */
    public final void setupTracks(StateHolder sessionHolder) {
        StreamingClient client = (StreamingClient) this.primary;
        // Used as is when the description has no range attribute.
        SessionTiming timing = SessionTiming.DEFAULT;
        String range = ((SessionDescription) sessionHolder.primary).attributes.get("range");
        if (range != null) {
            try {
                timing = SessionTiming.parse(range);
            } catch (SdpParseException e) {
                client.listener.onSessionError("SDP format error.", e);
                return;
            }
        }
        Uri uri = client.uri;
        ArgChecks.checkNonnegative(4, "initialCapacity");
        Object[] tracks = new Object[4];
        int i = 0;
        int count = 0;
        while (true) {
            ArrayBackedList descriptions = ((SessionDescription) sessionHolder.primary).mediaDescriptions;
            if (i >= descriptions.elementCount) {
                break;
            }
            MediaDescription description = (MediaDescription) descriptions.get(i);
            // The match uses the upper-cased encoding, so "h264" and "H264" are both kept;
            // descriptions with any other encoding are skipped silently.
            String encoding = CommonUtils.toUpperInvariant(description.rtpMap.mediaEncoding);
            Objects.requireNonNull(encoding);
            switch (encoding) {
                case "MPEG4-GENERIC":
                case "L8":
                case "AC3":
                case "AMR":
                case "L16":
                case "VP8":
                case "VP9":
                case "H264":
                case "H265":
                case "OPUS":
                case "PCMA":
                case "PCMU":
                case "MP4A-LATM":
                case "AMR-WB":
                case "MP4V-ES":
                case "H263-1998":
                case "H263-2000": {
                    TrackInfo track = new TrackInfo((SessionInfo) sessionHolder.secondary, description, uri);
                    int newCount = count + 1;
                    // The array starts with room for four tracks; a fifth makes expandedCapacity
                    // return a larger length and the array is copied.
                    int capacity = CapacityMath.expandedCapacity(tracks.length, newCount);
                    if (capacity > tracks.length) {
                        tracks = Arrays.copyOf(tracks, capacity);
                    }
                    tracks[count] = track;
                    count = newCount;
                    break;
                }
                default:
                    break;
            }
            i++;
        }
        // Only the first count slots become the immutable track list.
        ArrayBackedList trackInfos = ListFactory.asImmutableList(count, tracks);
        PeriodListener listener = client.listener;
        if (!trackInfos.isEmpty()) {
            long stopTimeMs = timing.stopTimeMs;
            MediaPeriodState period = listener.owner;
            for (int trackIndex = 0; trackIndex < trackInfos.elementCount; trackIndex++) {
                TrackInfo trackInfo = (TrackInfo) trackInfos.get(trackIndex);
                // Each track gets its own loader, which is added to trackLoaders before loading
                // starts with the period's internal listener as callback.
                TrackLoadInfo trackLoad = new TrackLoadInfo(period, trackInfo, trackIndex, period.dataChannelFactory);
                period.trackLoaders.add(trackLoad);
                LoadableTask loadable = trackLoad.loadInfo.loadable;
                PeriodListener callback = period.internalListener;
                trackLoad.loader.startLoading(loadable, callback, 0);
            }
            MediaSourceState source = (MediaSourceState) period.listenerRef.value;
            // The duration is stop minus start in milliseconds, converted by msToUs. An unset stop
            // time marks the timeline live and not seekable; any other stop time makes it
            // seekable.
            source.timelineDurationUs = MediaUtil.msToUs(stopTimeMs - timing.startTimeMs);
            source.timelineIsSeekable = !(stopTimeMs == -9223372036854775807L);
            source.timelineIsLive = stopTimeMs == -9223372036854775807L;
            source.timelineIsPlaceholder = false;
            source.updateTimeline();
            // Set only on this success path.
            client.hasUpdatedTimelineAndTracks = true;
            return;
        }
        listener.onSessionError("No playable track.", null);
    }

    /**
     * Ends a seek. sessionState must be 2 on entry, otherwise Checks.checkState fails; the method
     * then moves the session to state 1 and drops any pending pause request. Playback restarts at
     * the pending seek position converted to milliseconds. When no pending position is set, the
     * state still changes but playback is not restarted.
     */
    public final void completeSeek() {
        StreamingClient client = (StreamingClient) this.primary;
        Checks.checkState(client.sessionState == 2);
        client.sessionState = 1;
        client.hasPendingPauseRequest = false;
        long seekPositionUs = client.pendingSeekPositionUs;
        if (seekPositionUs != -9223372036854775807L) {
            client.startPlayback(MediaUtil.usToMs(seekPositionUs));
        }
    }

    /**
     * Splits the input with the CompositeHandler strategy in primary through a SplitIterator that
     * also receives this holder. The pieces are collected in order and returned as an unmodifiable
     * list. A null input throws NullPointerException through getClass().
     */
    public final List split(CharSequence charSequence) {
        charSequence.getClass();
        CompositeHandler strategy = (CompositeHandler) this.primary;
        SplitIterator iterator = new SplitIterator(strategy, this, charSequence);
        ArrayList parts = new ArrayList();
        while (iterator.hasNext()) {
            parts.add((String) iterator.next());
        }
        return Collections.unmodifiableList(parts);
    }

    /**
     * Synchronized, so creating the lock and acquiring or releasing it from different threads
     * cannot race on primary. The lock is held only when enabled and stayAwake are both true;
     * every other combination releases it. Since the lock is not reference counted, one release
     * undoes any number of acquires, so repeated (true, true) calls do not stack. Example: a first
     * call with (false, true) never creates a lock and returns.
     */
    public final synchronized void updateWakeLock(boolean enabled, boolean stayAwake) {
        if (enabled && this.primary == null) {
            Context context = (Context) this.secondary;
            // Without the permission, no lock is created and later calls will try again.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                CameraLog.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            // A null PowerManager also leaves primary null, so the next enabled call tries again.
            if (powerManager == null) {
                CameraLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                return;
            }
            // The lock is created lazily, only the first time enabled is true.
            PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
            this.primary = lock;
            // Reference counting is turned off once, right after creation and before the first
            // acquire.
            lock.setReferenceCounted(false);
        }
        PowerManager.WakeLock lock = (PowerManager.WakeLock) this.primary;
        if (lock == null) {
            return;
        }
        if (enabled && stayAwake) {
            lock.acquire();
        } else {
            lock.release();
        }
    }

    /**
     * Computes stream specs for the already attached use cases plus the new ones, using the
     * SurfaceCombinationRegistry in primary and the ConfigProvider in secondary. Attached use
     * cases become AttachedSurfaceInfo entries. New configs are merged, sized, ordered by surface
     * priority and checked together for session type, strict frame rate and feature needs before
     * the camera's combination table resolves them. The returned map starts from the attached
     * specs and is overridden by resolved ones; maxFrameRate is Integer.MAX_VALUE when there are
     * no new use cases.
     */
    public final SuggestedSpecsResult getSuggestedStreamSpecifications(int cameraMode, CameraInfoHandle cameraInfo, ArrayList newUseCaseConfigs,
            ArrayList currentAttachedSessionConfigs, CameraConfig operatingMode, Range fpsRange, boolean isFeatureComboInvocation) {
        // Shared default of 0 for the session type and surface priority options.
        Integer defaultValue = 0;
        ArrayList attachedSurfaces = new ArrayList<>();
        String cameraId = cameraInfo.getCameraId();
        Objects.requireNonNull(cameraId);
        // Linked maps keep insertion order, so results follow the order in which the use cases
        // were given.
        Map attachedStreamSpecs = new LinkedHashMap<>();
        Map attachedInfoUseCases = new LinkedHashMap<>();
        int attachedCount = currentAttachedSessionConfigs.size();
        int index = 0;
        // Each attached use case must already have a stream spec and a surface resolution; a
        // missing one ends the call through ThrowHelpers.throwIllegalArgument.
        while (index < attachedCount) {
            Object item = currentAttachedSessionConfigs.get(index);
            index++;
            UseCaseHandle useCase = (UseCaseHandle) item;
            StreamSpec streamSpec = useCase.attachedStreamSpec;
            if (streamSpec == null) {
                ThrowHelpers.throwIllegalArgument("Attached stream spec cannot be null for already attached use cases.");
                return null;
            }
            SurfaceCombinationRegistry registry = (SurfaceCombinationRegistry) this.primary;
            if (registry == null) {
                ThrowHelpers.throwIllegalState("Required value was null.");
                return null;
            }
            int inputFormat = useCase.currentConfig.getInputFormat();
            Size resolution = useCase.getAttachedSurfaceResolution();
            if (resolution == null) {
                ThrowHelpers.throwIllegalArgument("Attached surface resolution cannot be null for already attached use cases.");
                return null;
            }
            StreamUseCaseType streamUseCase = useCase.currentConfig.getStreamUseCase();
            boolean knownCamera = registry.combinationsByCameraId.containsKey(cameraId);
            // checkArgument takes the message first and the condition second, the same order
            // checkState uses.
            StateChecks.checkArgument("No such camera id in supported combination list: ".concat(cameraId), knownCamera);
            SurfaceCombinationTable table;
            // The table is read while holding registry.lock, as in the second lookup for new use
            // cases below.
            synchronized (registry.lock) {
                table = registry.combinationsByCameraId.get(cameraId);
            }
            if (table == null) {
                ThrowHelpers.throwIllegalArgument("No such camera id in supported combination list: ".concat(cameraId));
                return null;
            }
            SurfaceConfigSpec surfaceConfig = table.transformSurfaceConfig(cameraMode, inputFormat, resolution, streamUseCase);
            int imageFormat = useCase.currentConfig.getInputFormat();
            Size size = useCase.getAttachedSurfaceResolution();
            Objects.requireNonNull(size);
            DynamicRangeSpec dynamicRange = streamSpec.dynamicRange;
            ArrayList captureTypes = new ArrayList<>();
            // A stream-sharing use case contributes the capture types of all its children instead
            // of its own.
            if (useCase instanceof StreamSharingUseCase) {
                for (UseCaseHandle child : ((StreamSharingUseCase) useCase).childGroup.useCases) {
                    captureTypes.add(child.currentConfig.getCaptureType());
                }
            } else {
                captureTypes.add(useCase.currentConfig.getCaptureType());
            }
            ImplementationOptions implementationOptions = streamSpec.implementationOptions;
            int sessionType = (Integer) useCase.currentConfig.retrieveOption(UseCaseConfigHandle.SESSION_TYPE, defaultValue);
            ReadableConfig config = useCase.currentConfig;
            Range targetFrameRate = (Range) config.retrieveOption(UseCaseConfigHandle.TARGET_FRAME_RATE, StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED);
            if (targetFrameRate == null) {
                ThrowHelpers.throwIllegalArgument("Required value was null.");
                return null;
            }
            Boolean strict = (Boolean) useCase.currentConfig.retrieveOption(UseCaseConfigHandle.STRICT_FRAME_RATE, Boolean.FALSE);
            Objects.requireNonNull(strict);
            boolean strictRequired = strict;
            UseCaseConfigHandle currentConfig = useCase.currentConfig;
            Size configSize = useCase.getAttachedSurfaceResolution();
            Objects.requireNonNull(configSize);
            int outputParameter = currentConfig.resolveOutputParameter(configSize);
            AttachedSurfaceInfo info = new AttachedSurfaceInfo(surfaceConfig, imageFormat, size, dynamicRange, captureTypes,
                    implementationOptions, sessionType, targetFrameRate, strictRequired, outputParameter);
            attachedSurfaces.add(info);
            attachedInfoUseCases.put(info, useCase);
            attachedStreamSpecs.put(useCase, streamSpec);
        }
        // first maps each attached use case to its current spec and becomes the base of the
        // result; second maps each AttachedSurfaceInfo back to its use case, so resolved attached
        // specs can be matched later.
        Pair pair = new Pair<>(attachedStreamSpecs, attachedInfoUseCases);
        Object second = pair.second;
        Objects.requireNonNull(second);
        Map attachedInfoToUseCase = (Map) second;
        HashMap suggestedConfigs = ConfigMerger.getConfigs(newUseCaseConfigs,
                (ConfigFactory) operatingMode.retrieveOption(CameraConfigKeys.CONFIG_FACTORY, ConfigFactory.EMPTY),
                (ConfigProvider) this.secondary, fpsRange);
        String newCameraId = cameraInfo.getCameraId();
        Objects.requireNonNull(newCameraId);
        Map resolvedSpecs = new LinkedHashMap<>();
        int maxFrameRate;
        if (!newUseCaseConfigs.isEmpty()) {
            LinkedHashMap configToUseCase = new LinkedHashMap<>();
            LinkedHashMap configToSizes = new LinkedHashMap<>();
            Rect sensorRect = null;
            // A NullPointerException while reading the sensor rectangle is treated as having no
            // sensor size.
            try {
                sensorRect = cameraInfo.getSensorRect();
            } catch (NullPointerException e) {
            }
            Size sensorSize = sensorRect != null ? GeometryUtils.rectToSize(sensorRect) : null;
            CompositeHolder sizeProvider = new CompositeHolder(cameraInfo, sensorSize);
            int newCount = newUseCaseConfigs.size();
            int newIndex = 0;
            while (newIndex < newCount) {
                Object item = newUseCaseConfigs.get(newIndex);
                newIndex++;
                UseCaseHandle useCase = (UseCaseHandle) item;
                Object pairValue = suggestedConfigs.get(useCase);
                if (pairValue == null) {
                    ThrowHelpers.throwIllegalArgument("Required value was null.");
                    return null;
                }
                ConfigPair configPair = (ConfigPair) pairValue;
                UseCaseConfigHandle merged = useCase.mergeConfigs(cameraInfo, configPair.extendedConfig, configPair.defaultConfig);
                Objects.requireNonNull(merged);
                configToUseCase.put(merged, useCase);
                // The supported output sizes for each merged config come from a CompositeHolder of
                // the camera info and the sensor size.
                configToSizes.put(merged, sizeProvider.getSupportedOutputSizes(merged));
            }
            StabilizationMode stabilizationMode = UseCaseUtils.resolveStabilizationMode(newUseCaseConfigs,
                    new ConfigLookup(suggestedConfigs, cameraInfo, (byte) 8));
            SurfaceCombinationRegistry registry = (SurfaceCombinationRegistry) this.primary;
            if (registry == null) {
                ThrowHelpers.throwIllegalState("Required value was null.");
                return null;
            }
            Set attachedInfoSet = attachedInfoToUseCase.keySet();
            ArrayList attachedInfos = new ArrayList<>(attachedInfoSet);
            boolean hasVideoCapture = false;
            int useCaseCount = newUseCaseConfigs.size();
            int useCaseIndex = 0;
            while (useCaseIndex < useCaseCount) {
                Object item = newUseCaseConfigs.get(useCaseIndex);
                useCaseIndex++;
                UseCaseHandle useCase = (UseCaseHandle) item;
                if (useCase != null && UseCaseUtils.isVideoCapture(useCase)) {
                    hasVideoCapture = true;
                    break;
                }
            }
            boolean knownCamera = registry.combinationsByCameraId.containsKey(newCameraId);
            StateChecks.checkArgument("No such camera id in supported combination list: ".concat(newCameraId), knownCamera);
            SurfaceCombinationTable table;
            synchronized (registry.lock) {
                table = registry.combinationsByCameraId.get(newCameraId);
            }
            if (table == null) {
                ThrowHelpers.throwIllegalArgument("No such camera id in supported combination list: ".concat(newCameraId));
                return null;
            }
            DisplayInfoManager displayInfo = table.displayInfo;
            // Recomputes the preview size under the display lock, then either generates the size
            // definition or rebuilds it with only the new preview size swapped in.
            synchronized (displayInfo.lock) {
                displayInfo.previewSize = displayInfo.computePreviewSize();
            }
            if (table.surfaceSizeDefinition == null) {
                table.generateSurfaceSizeDefinition();
            } else {
                Size previewSize = table.displayInfo.getPreviewSize();
                Size analysisSize = table.getSurfaceSizeDefinition().analysisSize;
                LinkedHashMap smallSizeMap = table.getSurfaceSizeDefinition().smallSizeMap;
                LinkedHashMap mediumSizeMap = table.getSurfaceSizeDefinition().mediumSizeMap;
                Size recordSize = table.getSurfaceSizeDefinition().recordSize;
                LinkedHashMap maximumSizeMap = table.getSurfaceSizeDefinition().maximumSizeMap;
                LinkedHashMap maximum4x3SizeMap = table.getSurfaceSizeDefinition().maximum4x3SizeMap;
                LinkedHashMap ultraMaximumSizeMap = table.getSurfaceSizeDefinition().ultraMaximumSizeMap;
                LinkedHashMap extraSizeMap = table.getSurfaceSizeDefinition().extraSizeMap;
                table.surfaceSizeDefinition = new SurfaceSizeDefinition(analysisSize, smallSizeMap, previewSize, mediumSizeMap,
                        recordSize, maximumSizeMap, maximum4x3SizeMap, ultraMaximumSizeMap, extraSizeMap);
            }
            Range defaultFrameRate = HighSpeedResolver.DEFAULT_FRAME_RATE;
            Iterable newConfigs = configToSizes.keySet();
            int attachedTypesCapacity = CollectionUtils.sizeOrDefault(attachedInfos);
            ArrayList attachedSessionTypes = new ArrayList<>(attachedTypesCapacity);
            int attachedInfoCount = attachedInfos.size();
            int attachedInfoIndex = 0;
            while (attachedInfoIndex < attachedInfoCount) {
                Object item = attachedInfos.get(attachedInfoIndex);
                attachedInfoIndex++;
                attachedSessionTypes.add(Integer.valueOf(((AttachedSurfaceInfo) item).sessionType));
            }
            int newTypesCapacity = CollectionUtils.sizeOrDefault(newConfigs);
            ArrayList newSessionTypes = new ArrayList<>(newTypesCapacity);
            for (UseCaseConfigHandle config : (Iterable<UseCaseConfigHandle>) newConfigs) {
                Integer sessionType = (Integer) config.retrieveOption(UseCaseConfigHandle.SESSION_TYPE, defaultValue);
                Objects.requireNonNull(sessionType);
                newSessionTypes.add(sessionType);
            }
            // Attached session types come first, then new ones. If any is high-speed, all must be;
            // for example [high-speed, regular] fails with IllegalArgumentException.
            ArrayList sessionTypes = ListHelpers.plus(attachedSessionTypes, newSessionTypes);
            boolean isHighSpeed = false;
            int sessionTypeCount = sessionTypes.size();
            for (int typeIndex = 0; typeIndex < sessionTypeCount; typeIndex++) {
                if (((Number) sessionTypes.get(typeIndex)).intValue() == SessionConfiguration.SESSION_HIGH_SPEED) {
                    isHighSpeed = true;
                    break;
                }
            }
            if (isHighSpeed && !sessionTypes.isEmpty()) {
                int typeIndex = 0;
                while (typeIndex < sessionTypeCount) {
                    Object item = sessionTypes.get(typeIndex);
                    typeIndex++;
                    if (((Number) item).intValue() != SessionConfiguration.SESSION_HIGH_SPEED) {
                        ThrowHelpers.throwIllegalArgument("All sessionTypes should be high-speed when any of them is high-speed");
                        return null;
                    }
                }
            }
            if (isHighSpeed) {
                HighSpeedResolver resolver = table.highSpeedResolver;
                Objects.requireNonNull(resolver);
                // In high-speed mode each config keeps only those sizes that appear in every
                // config's list and that the resolver supports, in its original order.
                Iterable commonSizes = HighSpeedResolver.commonSizes(IterableUtils.toList(configToSizes.values()));
                ArrayList supportedSizes = new ArrayList<>();
                for (Object item : commonSizes) {
                    Size candidate = (Size) item;
                    if (resolver.supportedSizes.getValue().contains(candidate)) {
                        supportedSizes.add(item);
                    }
                }
                int capacity = CapacityHelpers.mapCapacity(configToSizes.size());
                LinkedHashMap filteredSizes = new LinkedHashMap<>(capacity);
                for (Map.Entry entry : (Set<Map.Entry>) configToSizes.entrySet()) {
                    Object key = entry.getKey();
                    Iterable value = (List) entry.getValue();
                    ArrayList keptSizes = new ArrayList<>();
                    for (Object item : value) {
                        if (supportedSizes.contains((Size) item)) {
                            keptSizes.add(item);
                        }
                    }
                    filteredSizes.put(key, keptSizes);
                }
                configToSizes = filteredSizes;
            }
            List newConfigList = IterableUtils.toList(configToSizes.keySet());
            ArrayList orderedIndices = new ArrayList<>();
            ArrayList priorities = new ArrayList<>();
            for (UseCaseConfigHandle config : (List<UseCaseConfigHandle>) newConfigList) {
                Integer priority = (Integer) config.retrieveOption(UseCaseConfigHandle.SURFACE_PRIORITY, defaultValue);
                Objects.requireNonNull(priority);
                if (!priorities.contains(priority)) {
                    priorities.add(priority);
                }
            }
            // Sorting ascending and then reversing gives descending priority; a single priority
            // needs no sort.
            if (priorities.size() > 1) {
                Collections.sort(priorities);
            }
            Collections.reverse(priorities);
            // Order the new configs from the highest to the lowest surface priority.
            int priorityCount = priorities.size();
            int priorityIndex = 0;
            while (priorityIndex < priorityCount) {
                Object item = priorities.get(priorityIndex);
                priorityIndex++;
                int priority = ((Number) item).intValue();
                Iterator iterator = newConfigList.iterator();
                while (iterator.hasNext()) {
                    ReadableConfig config = (UseCaseConfigHandle) iterator.next();
                    if (priority == ((Integer) config.retrieveOption(UseCaseConfigHandle.SURFACE_PRIORITY, defaultValue)).intValue()) {
                        // Example: configs A with priority 0 and B and C with priority 2 give
                        // priorities [2, 0] and indices [1, 2, 0]. indexOf returns the first equal
                        // config.
                        orderedIndices.add(Integer.valueOf(newConfigList.indexOf(config)));
                    }
                }
            }
            LinkedHashMap dynamicRanges = table.dynamicRangeResolver.resolveAndValidate(attachedInfos, newConfigList, orderedIndices);
            if (CameraLog.isDebugEnabled("CXCP")) {
                Log.d("CXCP", "resolvedDynamicRanges = " + dynamicRanges);
            }
            // JPEG_R in any attached info or any new config sets hasJpegR.
            boolean hasJpegR = false;
            for (int infoIndex = 0; infoIndex < attachedInfoCount; infoIndex++) {
                if (((AttachedSurfaceInfo) attachedInfos.get(infoIndex)).imageFormat == ImageFormat.JPEG_R) {
                    hasJpegR = true;
                    break;
                }
            }
            if (!hasJpegR) {
                Iterator iterator = configToSizes.keySet().iterator();
                while (iterator.hasNext()) {
                    if (((UseCaseConfigHandle) iterator.next()).getInputFormat() == ImageFormat.JPEG_R) {
                        hasJpegR = true;
                        break;
                    }
                }
            }
            // Every attached and new config must agree on strict frame rate, and the first
            // disagreement throws IllegalStateException. With no configs at all the value stays
            // null and counts as false.
            Boolean strict = null;
            int strictIndex = 0;
            while (strictIndex < attachedInfoCount) {
                Object item = attachedInfos.get(strictIndex);
                strictIndex++;
                boolean required = ((AttachedSurfaceInfo) item).strictFrameRateRequired;
                if (strict != null && !strict.equals(required)) {
                    ThrowHelpers.throwIllegalState("All isStrictFpsRequired should be the same");
                    return null;
                }
                strict = required;
            }
            for (UseCaseConfigHandle config : (List<UseCaseConfigHandle>) newConfigList) {
                Boolean required = (Boolean) config.retrieveOption(UseCaseConfigHandle.STRICT_FRAME_RATE, Boolean.FALSE);
                Objects.requireNonNull(required);
                if (strict != null && !strict.equals(required)) {
                    ThrowHelpers.throwIllegalState("All isStrictFpsRequired should be the same");
                    return null;
                }
                strict = required;
            }
            boolean strictRequired;
            if (strict != null) {
                strictRequired = strict;
            } else {
                strictRequired = false;
            }
            // Starts unspecified and is merged through mergeFpsRange with every attached target
            // range, then with every new one in priority order, honouring the strict flag.
            Range targetFps = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED;
            Objects.requireNonNull(targetFps);
            int fpsIndex = 0;
            while (fpsIndex < attachedInfoCount) {
                Object item = attachedInfos.get(fpsIndex);
                fpsIndex++;
                Range frameRate = ((AttachedSurfaceInfo) item).targetFrameRate;
                Objects.requireNonNull(frameRate);
                targetFps = SurfaceCombinationTable.mergeFpsRange(frameRate, targetFps, strictRequired);
            }
            int orderedCount = orderedIndices.size();
            int orderedIndex = 0;
            while (orderedIndex < orderedCount) {
                Object item = orderedIndices.get(orderedIndex);
                orderedIndex++;
                ReadableConfig config = (UseCaseConfigHandle) newConfigList.get(((Number) item).intValue());
                Range frameRate = (Range) config.retrieveOption(UseCaseConfigHandle.TARGET_FRAME_RATE, StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED);
                Objects.requireNonNull(frameRate);
                targetFps = SurfaceCombinationTable.mergeFpsRange(frameRate, targetFps, strictRequired);
            }
            boolean isPreviewStabilization = stabilizationMode == StabilizationMode.PREVIEW;
            if (CameraLog.isDebugEnabled("CXCP")) {
                Log.d("CXCP",
                        "getSuggestedStreamSpecifications: isPreviewStabilizationSupported = " + table.isPreviewStabilizationSupported
                        + ", isFeatureComboInvocation = " + isFeatureComboInvocation);
            }
            // Preview stabilization the camera does not support is rejected only for
            // feature-combination calls.
            if (isPreviewStabilization && !table.isPreviewStabilizationSupported && isFeatureComboInvocation) {
                ThrowHelpers.throwIllegalArgument("Preview stabilization is not supported by the camera.");
                return null;
            }
            Objects.requireNonNull(targetFps);
            // Stays 8-bit unless a resolved dynamic range has bit depth 10.
            int requiredBitDepth = 8;
            Iterator rangeIterator = dynamicRanges.values().iterator();
            while (rangeIterator.hasNext()) {
                if (((DynamicRangeSpec) rangeIterator.next()).bitDepth == 10) {
                    requiredBitDepth = 10;
                    break;
                }
            }
            CombinationSettings settings = new CombinationSettings(cameraMode, requiredBitDepth, hasVideoCapture, stabilizationMode, hasJpegR,
                    isHighSpeed, isFeatureComboInvocation, false, targetFps, strictRequired);
            table.applyFeatureSettings(settings);
            Collection resolvedRanges = dynamicRanges.values();
            CheckingMethod checkingMethod;
            // Outside feature-combination calls one check without the combination is enough.
            // Otherwise 10-bit HDR, an upper fps bound of 60, stabilization ON or PREVIEW, and
            // JPEG_R each add one. For example, HDR plus 60 fps gives 2 and WITH_FEATURE_COMBO,
            // while JPEG_R alone gives 1 and the try-without-then-with method.
            if (!isFeatureComboInvocation) {
                checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO;
            } else {
                int featureCount = resolvedRanges.contains(DynamicRangeSpec.HDR_10_BIT) ? 1 : 0;
                Integer upper = (Integer) targetFps.getUpper();
                if (upper != null && upper.intValue() == 60) {
                    featureCount++;
                }
                if (stabilizationMode == StabilizationMode.ON || stabilizationMode == StabilizationMode.PREVIEW) {
                    featureCount++;
                }
                if (hasJpegR) {
                    featureCount++;
                }
                if (featureCount > 1) {
                    checkingMethod = CheckingMethod.WITH_FEATURE_COMBO;
                } else if (featureCount == 1) {
                    checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;
                } else {
                    checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO;
                }
            }
            if (CameraLog.isDebugEnabled("CXCP")) {
                Log.d("CXCP", "resolveSpecsByCheckingMethod: checkingMethod = " + checkingMethod);
            }
            // Branches on the enum ordinal. Each attempt's settings are applied to the table right
            // before its resolveSpecs call, so the table checks with that attempt's settings.
            int ordinal = checkingMethod.ordinal();
            ResolvedSpecs resolved;
            if (ordinal == 0) {
                CombinationSettings attempt = CombinationSettings.copyWith(settings, false, null, 895);
                table.applyFeatureSettings(attempt);
                resolved = table.resolveSpecs(attempt, attachedInfos, configToSizes, newConfigList, orderedIndices, dynamicRanges);
            } else if (ordinal == 1) {
                CombinationSettings attempt = CombinationSettings.copyWith(settings, true, targetFps, 639);
                table.applyFeatureSettings(attempt);
                resolved = table.resolveSpecs(attempt, attachedInfos, configToSizes, newConfigList, orderedIndices, dynamicRanges);
            } else if (ordinal == 2) {
                // Try without the feature combination first and fall back to it on failure.
                try {
                    CombinationSettings attempt = CombinationSettings.copyWith(settings, false, null, 895);
                    table.applyFeatureSettings(attempt);
                    resolved = table.resolveSpecs(attempt, attachedInfos, configToSizes, newConfigList, orderedIndices, dynamicRanges);
                } catch (IllegalArgumentException e) {
                    if (CameraLog.isDebugEnabled("CXCP")) {
                        Log.d("CXCP",
                                "Failed to find a supported combination without feature combo, trying again with feature combo",
                                e);
                    }
                    CombinationSettings attempt = CombinationSettings.copyWith(settings, true, null, 895);
                    table.applyFeatureSettings(attempt);
                    resolved = table.resolveSpecs(attempt, attachedInfos, configToSizes, newConfigList, orderedIndices, dynamicRanges);
                }
            } else {
                ThrowHelpers.throwNoBranchMatched();
                return null;
            }
            LinkedHashMap useCaseSpecs = resolved.useCaseSpecs;
            LinkedHashMap attachedSpecs = resolved.attachedSpecs;
            maxFrameRate = resolved.maxSupportedFrameRate;
            // Every new use case must receive a spec, or the call fails.
            for (Map.Entry entry : (Set<Map.Entry>) configToUseCase.entrySet()) {
                Object value = entry.getValue();
                Object spec = useCaseSpecs.get(entry.getKey());
                if (spec != null) {
                    resolvedSpecs.put(value, spec);
                    continue;
                }
                ThrowHelpers.throwIllegalArgument("Required value was null.");
                return null;
            }
            // Attached specs whose info is not in attachedInfoToUseCase are skipped; known ones
            // replace the earlier spec for that use case.
            for (Map.Entry entry : (Set<Map.Entry>) attachedSpecs.entrySet()) {
                if (attachedInfoToUseCase.containsKey(entry.getKey())) {
                    Object useCase = attachedInfoToUseCase.get(entry.getKey());
                    if (useCase != null) {
                        resolvedSpecs.put(useCase, entry.getValue());
                        continue;
                    }
                    ThrowHelpers.throwIllegalArgument("Required value was null.");
                    return null;
                }
            }
        } else {
            maxFrameRate = Integer.MAX_VALUE;
        }
        Object first = pair.first;
        Objects.requireNonNull(first);
        Map attachedSpecMap = (Map) first;
        // Built as a new map, so pair.first is not modified; resolved specs overwrite attached
        // ones for the same use case.
        AbstractMap result = new LinkedHashMap<>(attachedSpecMap);
        result.putAll(resolvedSpecs);
        return new SuggestedSpecsResult(maxFrameRate, result);
    }

    /**
     * Stores the values in the order given, primary first, unlike the three-argument constructor.
     */
    public StateHolder(Object primaryValue, Object secondaryValue, byte kind, boolean swapped) {
        this.kind = kind;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * Note the order: the first argument goes into secondary and the second into primary, which
     * createSession and getWebPushKeys rely on.
     */
    public StateHolder(Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.secondary = arg1;
        this.primary = arg2;
    }

    /**
     * Holder for updateWakeLock. secondary is the context used for the permission check and the
     * PowerManager, and primary stays null until a wake lock is made.
     */
    public StateHolder(Context context) {
        this.kind = 20;
        this.secondary = context;
    }

    /**
     * Holds a streaming client in primary and a handler from MediaUtil.createHandler in secondary.
     */
    public StateHolder(StreamingClient client) {
        this.kind = 5;
        this.primary = client;
        this.secondary = MediaUtil.createHandler(null);
    }

    /**
     * Registers a kind 10 MethodHandler bound to this holder on the "flutter/processtext" method
     * channel with the standard codec. Calls are dispatched on a task queue made by the messenger.
     * The handler reaches the PackageManager through secondary, and the cast expects the engine's
     * binary messenger to be a MessengerImpl.
     */
    public StateHolder(EngineMessenger engineMessenger, PackageManager packageManager) {
        this.kind = 1;
        MethodHandler handler = new MethodHandler(this, (byte) 10);
        this.secondary = packageManager;
        MessengerImpl messenger = (MessengerImpl) engineMessenger.binaryMessenger;
        TaskQueueSpec taskQueue = messenger.makeTaskQueue(new TaskQueueSpec((byte) 9));
        new MethodChannelImpl(messenger, "flutter/processtext", StandardCodec.INSTANCE, taskQueue).setMethodCallHandler(handler);
    }

    public StateHolder(DebugLogger logger) {
        this.kind = 9;
        this.secondary = logger;
        this.primary = new HashMap();
    }

    /**
     * Holder for getWebPushKeys, with the store in primary and the instance name in secondary.
     */
    public StateHolder(String instance, KeyRecordStore recordStore) {
        this.kind = 22;
        // getClass() rejects a null instance name or store with NullPointerException.
        instance.getClass();
        recordStore.getClass();
        this.secondary = instance;
        this.primary = recordStore;
    }

    /**
     * Kind 17 attaches a kind 10 handler to the "flutter/textinput" channel with the JSON codec.
     * Any other kind attaches a kind 4 MethodHandler to the "flutter/platform_views" channel with
     * the standard codec. Either way the channel is kept in secondary.
     */
    public StateHolder(EngineMessenger engineMessenger, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                CompositeHandler handler = new CompositeHandler(this, (byte) 10);
                MethodChannelImpl channel = new MethodChannelImpl(engineMessenger, "flutter/textinput", JsonCodec.INSTANCE, null);
                this.secondary = channel;
                channel.setMethodCallHandler(handler);
                break;
            default:
                MethodHandler methodHandler = new MethodHandler(this, (byte) 4);
                MethodChannelImpl channel2 = new MethodChannelImpl(engineMessenger, "flutter/platform_views", StandardCodec.INSTANCE, null);
                this.secondary = channel2;
                channel2.setMethodCallHandler(methodHandler);
                break;
        }
    }

    /**
     * Holder for split, with the split strategy in primary and NoneMatcher.INSTANCE as the
     * starting secondary.
     */
    public StateHolder(CompositeHandler strategy) {
        this.kind = 10;
        this.primary = strategy;
        this.secondary = NoneMatcher.INSTANCE;
    }

    /**
     * Holder for searchForTimestamp and onSeekFinished; the ByteReader starts empty and is sized
     * by each search.
     */
    public StateHolder(TimestampAdjusterImpl timestampAdjuster) {
        this.kind = 2;
        this.secondary = timestampAdjuster;
        this.primary = new ByteReader();
    }

    /**
     * Holder for consume; the four-byte scratch array holds exactly one program entry.
     */
    public StateHolder(TsExtractorState extractor) {
        this.kind = 18;
        this.primary = extractor;
        this.secondary = new BitReader(new byte[4], 4);
    }

    /**
     * Holder for getSuggestedStreamSpecifications. primary starts null and must be set to a
     * SurfaceCombinationRegistry before any use case is processed, or the call fails through
     * ThrowHelpers.throwIllegalState.
     */
    public StateHolder(ConfigProvider configProvider) {
        this.kind = 13;
        this.secondary = configProvider;
        this.primary = null;
    }

    /**
     * Holder for takeLast: a private lock object and a deque with initial capacity 3, which
     * ArrayDeque grows as needed.
     */
    public StateHolder(PoolConfig poolConfig) {
        this.kind = 24;
        this.primary = new Object();
        this.secondary = new ArrayDeque(3);
    }

    /**
     * secondary holds the given handler and primary a new kind 10 MatcherHolder.
     */
    public StateHolder(CompositeHandler handler, byte b) {
        this.kind = 23;
        MatcherHolder matcher = new MatcherHolder((byte) 10);
        this.secondary = handler;
        this.primary = matcher;
    }

    /**
     * The generic cast is erased at run time, so any Throwable, checked or not, is rethrown as is
     * without a throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(t), so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
