/*
 * Callback that receives a reply message as an untyped object.
 */
package unnamed;

public interface MessageReply {
    void onMessageReceived(Object message);
}
