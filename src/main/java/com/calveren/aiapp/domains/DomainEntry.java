/*
 * Serializable record of one base URL and a failure flag that, once set by markFailed, is never
 * cleared, so DomainManager stops picking the entry.
 */
package com.calveren.aiapp.domains;

import android.text.TextUtils;

import java.io.Serializable;

public class DomainEntry implements Serializable {

    String url;

    boolean failed;

    public DomainEntry() {
    }

    public DomainEntry(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void markFailed() {
        this.failed = true;
        LogKit.errorFormat("设置域名%s不可用", this.url);
    }

    /**
     * Usable means a non-empty URL that has not been marked failed.
     */
    public boolean isUsable() {
        return !TextUtils.isEmpty(this.url) && !this.failed;
    }

}
