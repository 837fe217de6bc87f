// Stand-in for the in-app web view plugin's renderer client, which forwards renderer events to
// its Dart side (not part of this library); here the events are only received.
package com.pichillilorenzo.flutter_inappwebview_android.webview.in_app_webview;

import android.webkit.WebView;

import unnamed.RendererProcessPeer;

public class InAppWebViewRenderProcessClient {
    public void onRenderProcessUnresponsive(WebView view, RendererProcessPeer renderer) {
    }

    public void onRenderProcessResponsive(WebView view, RendererProcessPeer renderer) {
    }
}
