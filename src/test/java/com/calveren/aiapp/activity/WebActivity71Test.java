/*
 * Launches WebActivity71 under Robolectric and checks three things: it loads the first configured
 * domain, it ignores sub-frame errors while failing over on main-frame ones, and a fresh launch
 * resumes at the failed-over domain through KvStore.
 */
package com.calveren.aiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.calveren.aiapp.domains.KvStore;
import com.calveren.aiapp.domains.KvStoreTest;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivity71Test {

    /**
     * The activity's content view is the WebView itself, so it is child 0 of android.R.id.content.
     */
    private static ShadowWebView launch() {
        WebActivity71 activity = Robolectric.buildActivity(WebActivity71.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0));
    }

    private static void receiveError(ShadowWebView web, boolean mainFrame) {
        // The proxy answers every call with mainFrame; the activity's client reads only
        // isForMainFrame, and it never touches the null view and error.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> mainFrame);
        web.getWebViewClient().onReceivedError(null, request, null);
    }

    @Test
    public void loadsCurrentDomainAndFailsOverToNext() throws Exception {
        ShadowWebView web = launch();
        assertEquals("https://example.com", web.getLastLoadedUrl());
        // Saving is asynchronous, so this waits for the first save and keeps its text to spot the
        // next one.
        KvStoreTest.await(() -> !KvStore.getString(WebActivity71.DOMAINS_KEY).isEmpty());
        String stored = KvStore.getString(WebActivity71.DOMAINS_KEY);

        receiveError(web, false);
        assertEquals("https://example.com", web.getLastLoadedUrl());
        receiveError(web, true);
        assertEquals("https://example.net", web.getLastLoadedUrl());

        // Waits for the save that holds example.com's failed mark; otherwise the second launch
        // could read the older list and load example.com again.
        KvStoreTest.await(() -> !KvStore.getString(WebActivity71.DOMAINS_KEY).equals(stored));
        assertEquals("https://example.net", launch().getLastLoadedUrl());
    }
}
