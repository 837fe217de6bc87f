/*
 * Contract for registering, replacing or removing the per-channel handler of binary messages, each
 * message arriving with a reply handler.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.function.BiConsumer;

public interface BinaryMessenger {
    /** A null handler removes the channel's handler; a null task queue runs it on the delivering thread. */
    void setMessageHandler(String channel, BiConsumer<ByteBuffer, ReplyHandler> handler, TaskQueueSpec taskQueue);
}
