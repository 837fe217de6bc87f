/*
 * A callback that receives one reply object.
 */
package unnamed;

public interface ReplyHandler {
    void reply(Object reply);
}
