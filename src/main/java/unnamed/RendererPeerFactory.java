/*
 * A Callable that makes a fresh RendererProcessPeer each time it is called. The constructor
 * arguments are not kept.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

import java.util.concurrent.Callable;

/** Makes the peer for a renderer when the web view has none for it yet. */
final class RendererPeerFactory implements Callable<Object> {
    RendererPeerFactory(WebViewRendererBoundaryInterface boundary, byte mode) {
    }

    @Override
    public Object call() {
        return new RendererProcessPeer();
    }
}
