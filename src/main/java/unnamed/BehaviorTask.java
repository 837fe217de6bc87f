/*
 * Package-private task type built from an owner value and a mode byte.
 */
package unnamed;

/** The task a bottom sheet behaviour's wrapper makes for itself; the code only creates it. */
final class BehaviorTask {
    BehaviorTask(TaggedValue owner, byte mode) {
    }
}
