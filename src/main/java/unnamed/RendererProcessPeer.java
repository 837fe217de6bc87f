package unnamed;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

import java.util.WeakHashMap;

/** The library's object for one web view renderer process, made once per renderer. */
public final class RendererProcessPeer {
    public static final WeakHashMap PEERS = new WeakHashMap();
    public final WebViewRendererBoundaryInterface boundary;

    RendererProcessPeer(WebViewRendererBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
