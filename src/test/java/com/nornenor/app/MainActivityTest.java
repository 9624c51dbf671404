/*
 * Starts the main activity under Robolectric, then checks that its bridge's web view loads the
 * local root URL. It also checks that the web view client answers a request for that URL with an
 * HTML page whose head holds a script mentioning nativeBridge.
 */
package com.nornenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsWebPage() throws Exception {
        WebView webView = Robolectric.setupActivity(MainActivity.class).getBridge().getWebView();
        assertEquals("http://localhost", shadowOf(webView).getLastLoadedUrl());
        // The request is a proxy: getUrl returns the root URI, and every other method returns an
        // empty HashMap.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { WebResourceRequest.class }, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("http://localhost/") : new HashMap<>());
        String page = new String(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request).getData().readAllBytes());
        // (?s) lets .* cross newlines, so the script may span lines; page is the failure message.
        assertTrue(page, page.matches("(?s)<html><head>\n<script.*nativeBridge.*</head><body>Program</body></html>\n"));
    }
}
