/*
 * Keeps one handler and optional task queue per channel name and dispatches each incoming message
 * to it, on the caller's thread or on the queue's executor.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/** Hands messages from the engine to the handlers set per channel. */
public final class MessengerImpl implements BinaryMessenger {
    /**
     * Each value is {handler, taskQueue or null}; setting a new handler replaces the old one for
     * that channel.
     */
    private final ConcurrentHashMap<String, Object[]> handlers = new ConcurrentHashMap<>();

    public TaskQueueSpec makeTaskQueue(TaskQueueSpec options) {
        // Every call makes a new single-thread executor, so tasks on one queue run one at a time
        // in order; daemon threads do not keep the JVM alive.
        options.executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "MessengerTaskQueue");
            thread.setDaemon(true);
            return thread;
        });
        return options;
    }

    @Override
    public void setMessageHandler(String channel, BiConsumer<ByteBuffer, ReplyHandler> handler, TaskQueueSpec taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, new Object[] {handler, taskQueue});
        }
    }

    /** A message on channel; with no handler the reply is empty. */
    public void handleMessage(String channel, ByteBuffer message, ReplyHandler reply) {
        // Read once, so a handler swapped after this line still gets this message.
        Object[] entry = handlers.get(channel);
        if (entry == null) {
            reply.reply(null);
            return;
        }
        Runnable task = () -> ((BiConsumer<ByteBuffer, ReplyHandler>) entry[0]).accept(message, reply);
        if (entry[1] == null) {
            task.run();
        } else {
            ((TaskQueueSpec) entry[1]).executor.execute(task);
        }
    }
}
