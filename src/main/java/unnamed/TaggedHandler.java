/*
 * Implements many one-method callback interfaces in one class: each instance stores a target
 * object and a byte tag, and each interface method casts the target to the type it needs. Where a
 * method serves several uses it switches on the tag, as applyEvent, createInstance, decodeImage
 * and stopAsync do; the other methods ignore the tag. Some handlers chain to others: decodeImage
 * with tag 20 forwards to the TaggedHandler in target, and onMessageReceived reads the responder
 * from a nested handler's target. The shutdown path in stopAsync builds a tag 2 handler to capture
 * the camera registry's deinit completer.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.inputmethod.InputConnection;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import zxingcpp.BarcodeReader;

public final class TaggedHandler implements FutureResolver, ListenerEvent, AsyncTransform, SampleIndexMapper, TimestampSink, InstanceFactory, VoidFunction, MessageReply, ImageRequestSink {
    public final Object target;
    public final byte tag;

    /**
     * Only mediaLoadInfo is kept, with tag 9; the event time, load info, error and cancel flag are
     * dropped.
     */
    public TaggedHandler(PlaybackEventTime eventTime, LoadInfo loadInfo, MediaLoadInfo mediaLoadInfo, IOException error, boolean wasCanceled) {
        this.tag = (byte) 9;
        this.target = mediaLoadInfo;
    }

    @Override
    public final void applyEvent(Object event) {
        Object target = this.target;
        switch (this.tag) {
            // Each case pairs one target type with one listener call; a tag that does not match
            // the target's real type fails with ClassCastException.
            case 7:
                ErrorInfo errorInfo = (ErrorInfo) target;
                ((PlaybackStatsTracker) event).lastError = errorInfo;
                return;
            case 8:
                // Counts add up across events: a tracker at 3 dropped frames given a snapshot with
                // 2 ends at 5.
                DecoderCountSnapshot counts = (DecoderCountSnapshot) target;
                ((PlaybackStatsTracker) event).droppedCount += counts.droppedCount;
                ((PlaybackStatsTracker) event).renderedCount += counts.renderedCount;
                return;
            case 9:
                MediaLoadInfo mediaLoadInfo = (MediaLoadInfo) target;
                PlaybackStatsTracker tracker = (PlaybackStatsTracker) event;
                // getClass() throws NullPointerException for a null tracker, so it acts as a null
                // check.
                tracker.getClass();
                tracker.lastLoadType = mediaLoadInfo.type;
                return;
            case 10:
                ((StatsListener) event).getClass();
                return;
            case 11:
                PlaybackState playbackState = (PlaybackState) target;
                ((PlayerEventListener) event).onPlaybackStateChanged(playbackState);
                return;
            case 12:
                OutputConfig outputConfig = (OutputConfig) target;
                ((PlayerEventListener) event).onOutputConfigChanged(outputConfig);
                return;
            case 13:
                SortedItemList sortedItems = (SortedItemList) target;
                ((PlayerEventListener) event).onSortedItemsChanged(sortedItems);
                return;
            case 14:
                // Forwards the playback state held by the controller's owner rather than the
                // target itself.
                ControllerInfo controllerInfo = (ControllerInfo) target;
                ((PlayerEventListener) event).onPlaybackStateChanged(controllerInfo.owner.playbackState);
                return;
            case 15:
                MetadataInfo metadata = (MetadataInfo) target;
                ((PlayerEventListener) event).onMetadataChanged(metadata);
                return;
            default:
                // Any tag not listed, including tags meant for other methods, lands here and is
                // treated as an item list.
                ArrayBackedList items = (ArrayBackedList) target;
                ((PlayerEventListener) event).onItemsChanged(items);
        }
    }

    @Override
    public final PendingFuture apply(Object input) {
        return (PendingFuture) ((CallbackBridge) this.target).invoke(input);
    }

    @Override
    public final long toSampleIndex(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        // Converts microseconds to a sample index and clamps it to the stream. At 44100 samples
        // per second, 500000 us gives 22050; with 10000 samples that clamps to 9999, and negative
        // times give 0.
        return PlatformUtils.clamp(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public final void enqueueRequest(ImageFrame image) {
        ImageQueue queue = (ImageQueue) this.target;
        // The pending count rises under the queue's lock before onImage runs, so the image is
        // counted while it is handled.
        synchronized (queue.lock) {
            queue.pendingCount = queue.pendingCount + 1;
        }

        queue.onImage(image);
    }

    @Override
    public final void addTimestamp(long timeUs, ByteReader data) {
        CaptionReader reader = (CaptionReader) this.target;
        ResultFactory.consume(timeUs, data, reader.outputs);
    }

    @Override
    public final Object createInstance() {
        Object target = this.target;
        switch (this.tag) {
            // Tag 5 calls a no-argument constructor. Instantiation failures are wrapped; for a
            // throwing constructor the cause goes to ErrorHelper.raise, and the null returns are
            // reached only if raise returns.
            case 5:
                Constructor constructor = (Constructor) target;

                Object instance;
                try {
                    instance = constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    ErrorHelper.raise("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
                    return null;
                } catch (IllegalAccessException e) {
                    ErrorHelper.raise("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    return null;
                }

                return instance;
            default:
                // Any other tag treats target as a Class and asks InstanceAllocator for an
                // instance, wrapping any failure with the type in the message.
                Class type = (Class) target;

                try {
                    return InstanceAllocator.INSTANCE.allocate(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    public final void decodeImage(CameraFrame frame) {
        switch (this.tag) {
            // Tag 20 only forwards the frame to the handler in target.
            case 20:
                ((TaggedHandler) this.target).decodeImage(frame);
                return;
            default:
                int height = frame.height;
                int width = frame.width;
                BarcodeScanSession session = (BarcodeScanSession) this.target;
                // A frame with no underlying image is closed and skipped.
                if (frame.delegate.image() == null) {
                    frame.close();
                    return;
                }

                DetectionMode mode = session.scanMode;
                ErrorCallback errorCallback = session.errorCallback;
                // In NORMAL mode a frame is dropped while throttleActive is set; otherwise it sets
                // the flag and posts a tag 6 runnable for the session on the main looper after
                // throttleDelayMs.
                if (mode == DetectionMode.NORMAL) {
                    if (session.throttleActive) {
                        frame.close();
                        return;
                    }

                    session.throttleActive = true;
                    (new Handler(Looper.getMainLooper())).postDelayed(new TaggedRunnable(session, (byte) 6), session.throttleDelayMs);
                }

                Bitmap bitmap;
                try {
                    // The intermediate bitmap is recycled whether or not the transform succeeds;
                    // without convertToBitmap the reader works on the frame itself.
                    if (session.convertToBitmap) {
                        Bitmap source = ImageConversions.toBitmap(frame);

                        try {
                            bitmap = ContextUtils.transform(source);
                        } finally {
                            source.recycle();
                        }
                    } else {
                        bitmap = null;
                    }
                } catch (Exception e) {
                    // Conversion errors close the frame and report the localized message, or
                    // toString() when it has none.
                    frame.close();
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = e.toString();
                    }

                    errorCallback.onError(message);
                    return;
                }

                // The same flag goes to every release call and to the async task for this frame.
                AtomicBoolean released = new AtomicBoolean(false);
                BarcodeReader reader = session.reader;
                if (reader == null) {
                    BarcodeScanSession.release(released, bitmap, frame);
                    return;
                }

                try {
                    List<BarcodeReader.Result> results;
                    if (bitmap != null) {
                        results = reader.read(bitmap, frame.getCropRect(), frame.imageInfo.getRotationDegrees());
                    } else {
                        results = reader.read(frame);
                    }

                    // NO_DUPLICATES compares the sorted non-null texts with the last texts seen.
                    // An empty read never replaces them: reads [A], [], [A] deliver the first,
                    // find nothing to map in the second, and drop the third as a repeat.
                    if (session.scanMode == DetectionMode.NO_DUPLICATES) {
                        ArrayList texts = new ArrayList();

                        Iterator<BarcodeReader.Result> textIterator = results.iterator();
                        while (textIterator.hasNext()) {
                            String text = textIterator.next().getText();
                            if (text != null) {
                                texts.add(text);
                            }
                        }

                        List sortedTexts = CollectionUtils.toSortedList(texts);
                        if (sortedTexts.equals(session.lastTexts)) {
                            BarcodeScanSession.release(released, bitmap, frame);
                            return;
                        }

                        if (!sortedTexts.isEmpty()) {
                            session.lastTexts = sortedTexts;
                        }
                    }

                    ArrayList mapped = new ArrayList();
                    Iterator<BarcodeReader.Result> iterator = results.iterator();

                    // A result with an error is reported and skipped while the loop goes on; with
                    // no filters every other result is mapped.
                    while (iterator.hasNext()) {
                        BarcodeReader.Result result = iterator.next();
                        BarcodeReader.Error error = result.getError();
                        if (error != null) {
                            errorCallback.onError(error.getMessage());
                        } else if (session.filters == null) {
                            mapped.add(ResultMapper.toMap(result));
                        } else if (BarcodeScanSession.matchesFilter(session.filters, result, frame)) {
                            mapped.add(ResultMapper.toMap(result));
                        }
                    }

                    // Nothing to deliver means the frame and bitmap are released with no result
                    // callback.
                    if (mapped.isEmpty()) {
                        BarcodeScanSession.release(released, bitmap, frame);
                        return;
                    }

                    // Rotation falls back to 0 when no camera or camera info is available.
                    CameraHandle camera = session.camera;
                    int rotation;
                    if (camera != null) {
                        CameraInfoHandle cameraInfo = camera.getCameraInfo();
                        if (cameraInfo != null) {
                            rotation = ((CameraInfoImpl) cameraInfo).getSensorRotation();
                        } else {
                            rotation = 0;
                        }
                    } else {
                        rotation = 0;
                    }

                    // A sensor turned by 90 or 270 degrees swaps the reported width and height.
                    boolean upright = rotation % 180 == 0;

                    // In the async path this method releases nothing itself; the bitmap, frame,
                    // flag and results go to the launched ResultDeliveryTask.
                    if (session.dispatchAsync) {
                        JobUtils.launch(JobUtils.scopeOf(CoroutineContexts.EMPTY), null, null, new ResultDeliveryTask(bitmap, frame, session, mapped, released, null), 3);
                        return;
                    }

                    try {
                        // Width and height are swapped when not upright: a 640x480 frame from a 90
                        // degree sensor is reported as 480 by 640. Release runs even if the
                        // callback throws.
                        session.resultCallback.onResults(mapped, null, upright ? width : height, upright ? height : width);
                    } finally {
                        BarcodeScanSession.release(released, bitmap, frame);
                    }
                } catch (Exception e) {
                    // Any failure while reading, mapping or delivering releases the frame and
                    // reports the message, as the conversion path does.
                    BarcodeScanSession.release(released, bitmap, frame);
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = e.toString();
                    }

                    errorCallback.onError(message);
                }
        }
    }

    public final boolean onCommitContent(InputContentWrapper content, int flags, Bundle extras) {
        EditorView view = (EditorView) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 25, when the IME grants read permission, the permission is requested first; if
        // that fails the commit is refused with false.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentInfoHolder) content.info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            Parcelable inputContentInfo = (Parcelable) ((InputContentInfoHolder) content.info).unwrap();
            // The caller's extras are copied, not changed, before the content info is added.
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }

            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        InputContentInfoHolder info = (InputContentInfoHolder) content.info;
        ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentPayloadBuilder builder;
        // API 31 and up use the platform-backed builder; earlier versions fill the compat
        // builder's clip and source fields directly.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentPayloadBuilderApi31(clip, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            ContentPayloadBuilderCompat compatBuilder = new ContentPayloadBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clip;
            compatBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }

        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(extras);
        // The link URI and the extras go on the payload; the commit counts as handled only when
        // performReceiveContent returns null.
        return ViewContentHelper.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final Object stopAsync(FutureCompleter completer) {
        Object target = this.target;
        // Each case returns a fixed descriptive string after arranging how completer will be
        // finished.
        switch (this.tag) {
            // Tag 0 completes through a CallbackBridge registered for when the job finishes.
            case 0:
                ((JobHandle) target).invokeOnCompletion(new CallbackBridge(completer, (byte) 1));
                return "Job.asListenableFuture";
            case 2: {
                // Tag 2 only parks the completer in the registry under its lock; this is the
                // handler the shutdown path passes to getFuture.
                CameraRegistry registry = (CameraRegistry) target;
                synchronized (registry.lock) {
                    registry.deinitCompleter = completer;
                }

                return "CameraRepository-deinit";
            }
            default: {
                CameraSystem system = (CameraSystem) target;
                system.backgroundWorker.shutdown();
                // The rotation monitor is reset only when isInitialized reports it was created, so
                // shutdown does not create it just to stop it.
                if (system.rotationMonitor.isInitialized()) {
                    RotationMonitor monitor = (RotationMonitor) system.rotationMonitor.getValue();
                    synchronized (monitor.lock) {
                        monitor.listener.disable();
                        monitor.observers.clear();
                        monitor.lastRotation = -1;
                    }
                }

                CameraRegistry registry = system.cameraRegistry;
                PendingFuture deinitFuture;
                synchronized (registry.lock) {
                    // An empty registry reuses an existing deinit future or takes an
                    // already-finished one. Otherwise the future is created once and stored, every
                    // camera moves to releasingCameras and is released with a tag 15 listener, and
                    // the map is emptied.
                    boolean empty = registry.cameras.isEmpty();
                    deinitFuture = registry.deinitFuture;
                    if (empty) {
                        if (deinitFuture == null) {
                            deinitFuture = ImmediateFuture.NULL_FUTURE;
                        }
                    } else {
                        if (deinitFuture == null) {
                            deinitFuture = CommonHelpers.getFuture(new TaggedHandler(registry, (byte) 2));
                            registry.deinitFuture = deinitFuture;
                        }

                        registry.releasingCameras.addAll(registry.cameras.values());
                        for (CameraUnit camera : registry.cameras.values()) {
                            camera.release().addListener(new TaggedTask(registry, camera, (byte) 15), ExecutorSource.directExecutor());
                        }

                        registry.cameras.clear();
                    }
                }

                // The completer is finished by a tag 17 task on the system executor once the
                // deinit future completes.
                deinitFuture.addListener(new TaggedTask(system, completer, (byte) 17), system.executor);
                return "CameraX shutdownInternal";
            }
        }
    }

    @Override
    public final void onMessageReceived(Object message) {
        // handled stays false for a null reply; JSON without a readable boolean handled field is
        // logged and also gives false.
        boolean handled = false;
        TaggedHandler handler = (TaggedHandler) this.target;
        if (message != null) {
            try {
                handled = ((JSONObject) message).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }

        ((KeyEventResponder) handler.target).onKeyEventHandled(handled);
    }

    /**
     * The event time is not kept; the tag comes from the caller.
     */
    public TaggedHandler(PlaybackEventTime eventTime, Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Tag 10 is fixed; the event time and time arguments are not kept.
     */
    public TaggedHandler(PlaybackEventTime eventTime, Object target, long time) {
        this.tag = 10;
        this.target = target;
    }

    @Override
    public final Object applyVoid(Object input) {
        // Casts the task's result to Void, so any non-null result fails here.
        return (Void) ((TaskFunction) this.target).run(input);
    }

    /**
     * Generic constructor: the tag must match the target type expected by whichever method will be
     * called.
     */
    public TaggedHandler(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }
}
