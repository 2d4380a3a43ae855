/*
 * Logging helpers that write to the Android log under the tag "Kit", switched on and off through
 * one shared static flag, with null messages skipped.
 */
package com.calveren.aiapp.domains;

import android.util.Log;

public class LogKit {

    /**
     * Public and mutable; KvStore also checks it so it can skip building its thread log message.
     */
    public static boolean enabled = true;

    public static void debug(String debug) {
        try {
            if (enabled && debug != null) {
                Log.d("Kit", debug);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void debugFormat(String debug, Object... args) {
        try {
            if (enabled && debug != null) {
                // A format string that does not match its arguments throws inside String.format,
                // and that exception is only printed, never passed to the caller.
                Log.d("Kit", String.format(debug, args));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void errorFormat(String error, Object... args) {
        try {
            if (enabled && error != null) {
                Log.e("Kit", String.format(error, args));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
