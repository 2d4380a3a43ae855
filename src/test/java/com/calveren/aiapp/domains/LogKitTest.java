/*
 * Checks that LogKit writes debug and error lines under the tag "Kit", formats its arguments, and
 * writes nothing while its static enabled flag is false.
 */
package com.calveren.aiapp.domains;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogKitTest {

    private static List<String> kitLines() {
        return ShadowLog.getLogsForTag("Kit").stream()
                .map(item -> item.type + " " + item.msg).collect(Collectors.toList());
    }

    @Test
    public void logsUnderKitOnlyWhileEnabled() {
        LogKit.debug("plain");
        LogKit.debugFormat("number %d", 1);
        // Mismatched format arguments log nothing and throw nothing; the expected list has no line
        // for this call.
        LogKit.debugFormat("number %d", "not a number");
        LogKit.errorFormat("error %s", "x");
        List<String> expected = List.of(Log.DEBUG + " plain", Log.DEBUG + " number 1", Log.ERROR + " error x");
        assertEquals(expected, kitLines());

        // enabled is static, so the finally block restores it and a failure here cannot silence
        // logging in later tests.
        LogKit.enabled = false;
        try {
            LogKit.debug("off");
            LogKit.debugFormat("off");
            LogKit.errorFormat("off");
        } finally {
            LogKit.enabled = true;
        }
        // ShadowLog keeps earlier lines, so an unchanged list means none of the three calls
        // logged.
        assertEquals(expected, kitLines());
    }
}
