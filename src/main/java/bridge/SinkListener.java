/*
 * Keeps a reference to the renderer that installed it. AudioRendererImpl sets one on its sink.
 */
package bridge;

/// Listener set on an audio sink by its renderer.
public final class SinkListener {
	public final player.RendererBase renderer;

	public SinkListener(player.RendererBase renderer) {
		this.renderer = renderer;
	}
}
