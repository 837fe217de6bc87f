package player;

/// Listens to changes of a renderer's capabilities.
public interface CapabilitiesListener {
}
