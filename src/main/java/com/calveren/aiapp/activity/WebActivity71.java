/*
 * Shows one domain's site in a full-screen WebView and moves to the next domain when a main-frame
 * load fails. onCreate first restores the saved DomainManager from KvStore, or starts a new one,
 * and then merges in the domains from the string resource. Each pick, along with any failed marks,
 * is written back under DOMAINS_KEY, so the next launch resumes at the domain chosen last.
 */
package com.calveren.aiapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.akhome.boss.R;
import com.calveren.aiapp.App;
import com.calveren.aiapp.domains.DomainEntry;
import com.calveren.aiapp.domains.DomainManager;
import com.calveren.aiapp.domains.KvStore;
import com.calveren.aiapp.domains.LogKit;

/**
 * Launcher screen: shows the current domain's site and fails over to the next domain when the page
 * cannot load. The domain list is kept in KvStore, so the next launch starts where this one left off.
 */
public class WebActivity71 extends Activity {

    /**
     * KvStore key of the saved DomainManager; the tests read it to see when a save has landed.
     */
    static final String DOMAINS_KEY = "domains";

    private WebView webView;

    private DomainManager domainManager;

    private DomainEntry current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().attachWebActivity(this);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors cause a failover, so a failing image or script leaves the
                // current domain loaded. current is null when no domain could be picked.
                if (request.isForMainFrame() && current != null) {
                    current.markFailed();
                    loadNextDomain();
                }
            }
        });
        setContentView(webView);

        // Restoring before adding keeps the saved failed marks, and addDomains skips URLs already
        // in the list.
        domainManager = KvStore.getObject(DOMAINS_KEY);
        if (domainManager == null) {
            domainManager = new DomainManager();
        }
        domainManager.addDomains(getString(R.string.domains));
        loadNextDomain();
    }

    private void loadNextDomain() {
        // nextDomain keeps returning the same entry while it is usable, so it moves on only after
        // markFailed. It returns null for an empty list, and then nothing is loaded.
        current = domainManager.nextDomain();
        // Saved before loading, so a relaunch starts from this entry even if the page never
        // finishes.
        KvStore.putObject(DOMAINS_KEY, domainManager);
        if (current != null) {
            LogKit.debugFormat("加载域名%s", current.getUrl());
            webView.loadUrl(current.getUrl());
        }
    }
}
