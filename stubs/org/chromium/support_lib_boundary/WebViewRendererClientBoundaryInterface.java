// Stand-in for the web view support library's renderer client boundary interface: the web view
// tells the client when its renderer stops or starts responding.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewRendererClientBoundaryInterface {
    void onRendererUnresponsive(WebView view, InvocationHandler renderer);

    void onRendererResponsive(WebView view, InvocationHandler renderer);

    String[] getSupportedFeatures();
}
