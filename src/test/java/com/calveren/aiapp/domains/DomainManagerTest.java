/*
 * Checks DomainManager's list rules: how a comma-separated list is parsed and deduplicated,
 * removal by URL, and how nextDomain keeps the current entry or moves to a usable one after
 * failures.
 */
package com.calveren.aiapp.domains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {

    private static List<String> urls(DomainManager manager) {
        // Reads the package-visible domains list directly, in order.
        return manager.domains.stream().map(DomainEntry::getUrl).collect(Collectors.toList());
    }

    @Test
    public void addDomainsParsesAndSkipsRepeats() {
        DomainManager manager = new DomainManager();
        manager.addDomains(" a.com, ,http://b.com,https://c.com/,a.com,c.com");
        manager.addDomains("");
        assertEquals(Arrays.asList("https://a.com", "http://b.com", "https://c.com/"), urls(manager));

        // A new entry with the same URL removes the stored one, so matching is by URL, not by
        // identity.
        manager.removeDomain(new DomainEntry("http://b.com"));
        assertEquals(Arrays.asList("https://a.com", "https://c.com/"), urls(manager));
    }

    @Test
    public void nextDomainKeepsCurrentAndFailsOver() {
        DomainManager empty = new DomainManager();
        assertTrue(empty.isEmpty());
        assertNull(empty.nextDomain());

        DomainManager manager = new DomainManager();
        manager.addDomains("a.com,b.com,c.com");
        DomainEntry first = manager.nextDomain();
        // While an entry is usable, repeated calls return that same object.
        assertSame(first, manager.nextDomain());
        first.markFailed();
        assertEquals("https://b.com", manager.nextDomain().getUrl());
        manager.nextDomain().markFailed();
        assertEquals("https://c.com", manager.nextDomain().getUrl());

        // a usable entry at the start is found once the last one fails
        DomainEntry fresh = new DomainEntry("https://a.com");
        // With a and b failed, current is c; once c fails, the search wraps around to index 0.
        manager.domains.set(0, fresh);
        manager.nextDomain().markFailed();
        assertSame(fresh, manager.nextDomain());
        assertSame(fresh, manager.nextDomain());

        fresh.markFailed();
        // When every entry has failed, a list member is still returned rather than null.
        assertTrue(manager.domains.contains(manager.nextDomain()));

        // a usable entry before the current one is found when all after it have failed; repeated
        // because the random fallback can hit it by chance
        for (int round = 0; round < 20; ++round) {
            DomainManager back = new DomainManager();
            back.addDomains("a.com,b.com,c.com");
            back.nextDomain().markFailed();
            back.nextDomain().markFailed();
            back.domains.get(2).markFailed();
            DomainEntry usable = new DomainEntry("https://a.com");
            back.domains.set(0, usable);
            // a and b are failed through nextDomain, which leaves c current. c is then failed, and
            // the only usable entry sits before it at index 0.
            assertSame(usable, back.nextDomain());
        }
    }
}
