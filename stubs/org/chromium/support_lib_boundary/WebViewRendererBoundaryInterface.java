// Stand-in for the web view support library's renderer boundary interface: the web view's side
// keeps one peer object per renderer and makes it on first use with the given factory.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface WebViewRendererBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> factory);
}
