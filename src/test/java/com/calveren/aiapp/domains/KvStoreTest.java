/*
 * Checks KvStore's reads and writes of ints, strings and objects, and its thread rules for
 * putIntAsync. It also holds two helpers for other tests: offMain writes from a background thread
 * and waits for it, and await polls a condition while running the main looper. Writes made off the
 * main thread read back at once, while a main-thread write is awaited.
 */
package com.calveren.aiapp.domains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    /** Runs the given writes on a thread that is not the main thread, and waits for them. */
    public static void offMain(Runnable writes) throws InterruptedException {
        Thread thread = new Thread(writes);
        thread.start();
        thread.join();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms make about five seconds. idle runs tasks queued on the paused
        // Robolectric main looper, which would not run otherwise. The final assert fails the test
        // if time runs out.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void storesStringsAndInts() throws Exception {
        offMain(() -> KvStore.putInt("count", 3));
        assertEquals(3, KvStore.getInt("count", 0));

        KvStore.putString("name", "boss");
        await(() -> KvStore.getString("name").equals("boss"));

        // A missing string reads as an empty string, and a missing int gives the caller's default.
        assertEquals("", KvStore.getString("missing"));
        assertEquals(-1, KvStore.getInt("missing", -1));
    }

    @Test
    public void putIntAsyncHandsStoredValueToOnNextOnMainThreadOnly() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // The callback records the value passed to it, what is already stored, and whether it runs
        // on the main looper.
        KvStore.putIntAsync("async", 7, value -> seen.set(value + " stored " + KvStore.getInt("async", 0)
                + " on main " + (Looper.myLooper() == Looper.getMainLooper())));
        await(() -> seen.get() != null);
        assertEquals("7 stored 7 on main true", seen.get());

        AtomicReference<Integer> offMainSeen = new AtomicReference<>();
        // Called off the main thread, the value is stored by the time the thread ends, but onNext
        // never runs, even after idling the main looper.
        offMain(() -> KvStore.putIntAsync("direct", 8, offMainSeen::set));
        assertEquals(8, KvStore.getInt("direct", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(offMainSeen.get());
    }

    @Test
    public void storesObjects() throws Exception {
        DomainManager manager = new DomainManager();
        manager.addDomains("a.com,b.com,c.com");
        // Worked: a is failed, so the second call moves to b. The copy keeps a's failed mark, and
        // both then pick b.
        manager.nextDomain().markFailed();
        manager.nextDomain();
        offMain(() -> KvStore.putObject("manager", manager));

        DomainManager copy = KvStore.getObject("manager");
        assertFalse(copy.domains.get(0).isUsable());
        assertEquals(manager.nextDomain().getUrl(), copy.nextDomain().getUrl());

        assertNull(KvStore.getObject("missing"));
        offMain(() -> KvStore.putString("text", "not an object"));
        // A key holding a plain string reads back as a null object rather than throwing.
        assertNull(KvStore.getObject("text"));
    }
}
