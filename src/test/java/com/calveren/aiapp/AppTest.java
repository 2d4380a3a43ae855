/*
 * Checks under Robolectric that the running application is the App singleton and that KvStore is
 * ready at start: a string written from a background thread reads back at once.
 */
package com.calveren.aiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calveren.aiapp.domains.KvStore;
import com.calveren.aiapp.domains.KvStoreTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsWithStorageReady() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        KvStoreTest.offMain(() -> KvStore.putString("started", "yes"));
        assertEquals("yes", KvStore.getString("started"));
    }
}
