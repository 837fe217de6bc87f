/*
 * Single-method callback; the handler answers by calling the given reply.
 */
package unnamed;

/** Handles a message arriving on the accessibility channel and answers it through the reply. */
public interface ChannelMessageHandler {
    void onAccessibilityMessage(Object message, MessageReply reply);
}
