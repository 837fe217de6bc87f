/*
 * Renderer base giving each instance its own lock object for the capabilities listener.
 */
package player;

public abstract class RendererBase {
	public final Object lock = new Object();
	/// Guarded by lock.
	public CapabilitiesListener capabilitiesListener;
}
