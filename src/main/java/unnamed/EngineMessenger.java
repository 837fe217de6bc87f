/*
 * Forwards handler registration to an internal messenger.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.function.BiConsumer;

/** The engine's messenger; channels set on it go to its binary messenger. */
public final class EngineMessenger implements BinaryMessenger {
    public final BinaryMessenger binaryMessenger = new MessengerImpl();

    @Override
    public void setMessageHandler(String channel, BiConsumer<ByteBuffer, ReplyHandler> handler, TaskQueueSpec taskQueue) {
        // Channel, handler and task queue pass through unchanged, so each channel behaves as
        // MessengerImpl decides.
        binaryMessenger.setMessageHandler(channel, handler, taskQueue);
    }
}
