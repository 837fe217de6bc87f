/*
 * Abstract base with no members, extended by camera state events.
 */
package unnamed;

public abstract class CameraStateEvent {
}
