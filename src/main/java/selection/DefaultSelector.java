/*
 * Track selector that listens for capability changes and holds its parameters together with the
 * lock guarding them.
 */
package selection;

/// Track selector; its parameters are guarded by lock.
public final class DefaultSelector implements player.CapabilitiesListener {
	public final Object lock = new Object();
	public Object parameters;

	public DefaultSelector(Object parameters) {
		this.parameters = parameters;
	}
}
