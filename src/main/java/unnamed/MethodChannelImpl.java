/*
 * Binds a method call handler to a named channel: each message is decoded by the codec into name
 * and arguments and handed over with an EnvelopeSink for the reply.
 */
package unnamed;

public final class MethodChannelImpl {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;
    private final TaskQueueSpec taskQueue;

    public MethodChannelImpl(BinaryMessenger messenger, String name, MethodCodec codec, TaskQueueSpec taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // A null handler clears the channel's handler in the messenger.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Object[] call = codec.decodeMethodCall(message);
            handler.onMethodCall((String) call[0], call[1], new EnvelopeSink(codec, reply));
        }, taskQueue);
    }
}
