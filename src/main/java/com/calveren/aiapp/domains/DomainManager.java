package com.calveren.aiapp.domains;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DomainManager implements Serializable {

    List<DomainEntry> domains = new ArrayList<>();
    private int currentIndex;

    public void addDomains(String text) {
        if (!TextUtils.isEmpty(text)) {
            String[] parts = text.split(",");
            for (int i = 0; i < parts.length; ++i) {
                String part = parts[i];
                if (part != null) {
                    this.addDomain(part.trim());
                }
            }
        }
    }

    public void addDomain(String url) {
        if (this.domains == null) {
            this.domains = new ArrayList<DomainEntry>();
        }
        if (url != null && url.trim().length() > 0) {
            if (!url.startsWith("http")) {
                url = "https://" + url;
            }
            if (!this.containsDomain(url)) {
                this.domains.add(new DomainEntry(url));
                LogKit.errorFormat("新增域名%s", url);
                LogKit.debug("最新域名情况");
                this.logDomains();
            } else {
                LogKit.debug("域名已存在");
            }

        } else {
            LogKit.errorFormat("新增域名为空");
        }
    }

    public DomainEntry nextDomain() {
        try {
            if (this.domains != null && this.domains.size() > 0) {
                DomainEntry domain;
                // The current entry is returned while it stays usable, so repeated calls give the
                // same URL until markFailed is called on it.
                if (this.currentIndex >= 0 && this.currentIndex < this.domains.size() && (domain = this.domains.get(this.currentIndex)).isUsable()) {
                    return domain;
                }

                // Otherwise the cursor advances by one and wraps to 0: with 3 entries and cursor
                // 2, the scan tries indices 0, 1 and 2, and the first usable one becomes the new
                // cursor.
                ++this.currentIndex;
                if (this.currentIndex >= this.domains.size()) {
                    this.currentIndex = 0;
                }
                int i = this.currentIndex;
                // The scan wraps past the end too, so each entry is checked once.
                while (i < this.currentIndex + this.domains.size()) {
                    domain = this.domains.get(i % this.domains.size());
                    if (domain.isUsable()) {
                        this.currentIndex = i % this.domains.size();
                        return domain;
                    }
                    ++i;
                }

                // 没有可用域名时随机返回一个
                int randomIndex = (int) (Math.random() * this.domains.size());
                // Math.random is in [0,1), so the index is always 0..size-1 and the entry returned
                // here is one already marked failed.
                if (randomIndex < 0) {
                    return null;
                }
                if (randomIndex < this.domains.size()) {
                    return this.domains.get(randomIndex);
                }
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isEmpty() {
        return this.domains == null || this.domains.size() == 0;
    }

    private boolean containsDomain(String url) {
        for (int i = 0; i < this.domains.size(); ++i) {
            DomainEntry entry = this.domains.get(i);
            if (url.trim().equals(entry.url) || (url.trim() + "/").equals(entry.url)) {
                return true;
            }
        }

        return false;
    }

    private void logDomains() {
        for (int i = 0; i < this.domains.size(); ++i) {
            DomainEntry entry = this.domains.get(i);
            LogKit.debugFormat("域名%d:\t%s", i + 1, entry.getUrl());
        }
    }


    /**
     * DomainEntry has no equals, so contains matches only the same instance; otherwise the first
     * entry with an equal URL is removed. currentIndex is not adjusted and may end up past the
     * end, which nextDomain handles by wrapping to 0.
     */
    public void removeDomain(DomainEntry domain) {

        if (domains.contains(domain)) {
            domains.remove(domain);
        } else {
            for (DomainEntry item : domains) {
                if (item != null && item.getUrl().equals(domain.getUrl())) {
                    domains.remove(item);
                    // Stopping right after the remove keeps the for-each from continuing over a
                    // modified list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

}
