/*
 * Static wrappers around the default MMKV instance for strings, ints and Serializable objects.
 * Writes made on the main thread are handed to the RxJava io scheduler and the method returns
 * before the value is stored, while writes from other threads store before returning. Reads run on
 * the calling thread and fall back to the default, or null for objects, on any exception. Objects
 * are kept as Base64 text of their Java serialization, so getObject reads back what putObject
 * wrote under the same key.
 */
package com.calveren.aiapp.domains;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class KvStore {


    /**
     * A missing key reads as "" rather than null.
     */
    public static String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public static void putString(final String key, final String value) {
        // On the main thread the write runs later on an io thread with nothing observing it, so a
        // getString right after may still see the old value.
        if (isMainThread(key)) {
            Observable.just(value).map(newValue -> {
                MMKV.defaultMMKV().encode(key, newValue);
                return true;
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    public static void putInt(String key, int value) {
        // Passes no callback, so this is a plain store with no notification.
        putIntAsync(key, value, null);
    }

    /**
     * With onNext set, the value is stored by KeyedIntWriter and then handed to onNext on the main
     * thread through AndroidSchedulers.mainThread(). Off the main thread onNext is never called.
     */
    public static void putIntAsync(final String key, int value, final Consumer<Integer> onNext) {

        if (isMainThread(key)) {
            if (onNext == null) {
                // Without a callback this is the same fire-and-forget path as putString.
                Observable.just(value).map(newValue -> {
                    MMKV.defaultMMKV().encode(key, newValue);
                    return true;
                }).subscribeOn(Schedulers.io()).subscribe();
            } else {
                Observable.just(value).map(new KeyedIntWriter(key)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
            }
        } else {
            MMKV.defaultMMKV().encode(key, value);
        }

    }

    /**
     * Returns defaultInt both when the key is absent and when MMKV throws.
     */
    public static int getInt(String key, int defaultInt) {
        try {
            return MMKV.defaultMMKV().decodeInt(key, defaultInt);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultInt;
        }
    }

    public static String getStringOrDefault(String key, String defaultStr) {
        try {
            return MMKV.defaultMMKV().decodeString(key, defaultStr);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultStr;
        }
    }


    /**
     * Also logs the thread kind and key when LogKit.enabled is set; key.toString() makes a null
     * key throw NullPointerException here, before any store.
     */
    private static boolean isMainThread(String key) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        if (LogKit.enabled) {
            LogKit.errorFormat("Mmkv Processing in ::" + (mainThread ? "主线程" : "子线程") + " ,key::" + key.toString());
        }

        return mainThread;
    }


    /**
     * Serialization errors, for example a field whose type is not Serializable, are printed and
     * swallowed, so nothing is stored and the caller is not told.
     */
    public static void putObject(final String key, final Serializable value) {
        if (isMainThread(key)) {
            Observable.just(value).map(obj -> {
                ObjectOutputStream objectStream = null;
                ByteArrayOutputStream byteStream = null;
                try {
                    byteStream = new ByteArrayOutputStream();
                    objectStream = new ObjectOutputStream(byteStream);
                    objectStream.writeObject(obj);
                    // Base64.DEFAULT adds line breaks; getObject decodes with the same flag.
                    String encoded = new String(Base64.encode(byteStream.toByteArray(), Base64.DEFAULT));
                    // The streams are closed here on success, and the finally block closes them
                    // again to cover the error path.
                    byteStream.close();
                    objectStream.close();
                    MMKV.defaultMMKV().encode(key, encoded);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (objectStream != null) {
                            objectStream.close();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        if (byteStream != null) {
                            byteStream.close();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // The bare subscribe() ignores this result; true is returned even after a failure
                // because an RxJava map function must not return null.
                return true;
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            // Off the main thread the same serialization runs inline, so the value is stored
            // before the method returns.
            ObjectOutputStream objectStream = null;
            ByteArrayOutputStream byteStream = null;
            try {
                byteStream = new ByteArrayOutputStream();
                objectStream = new ObjectOutputStream(byteStream);
                objectStream.writeObject(value);
                String encoded = new String(Base64.encode(byteStream.toByteArray(), Base64.DEFAULT));
                byteStream.close();
                objectStream.close();
                MMKV.defaultMMKV().encode(key, encoded);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (objectStream != null) {
                        objectStream.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    if (byteStream != null) {
                        byteStream.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The cast is unchecked: a mismatched T surfaces as ClassCastException at the caller's
     * assignment, not inside this method.
     */
    public static <T> T getObject(String key) {
        try {
            String encoded = getString(key);
            // An absent key reads as "" and yields null without any decoding.
            if (TextUtils.isEmpty(encoded)) {
                return null;
            } else {
                byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                T result = (T) objectStream.readObject();
                byteStream.close();
                objectStream.close();
                return result;
            }
        } catch (Exception e) {
            // Bad Base64, a changed serialized class or a class that cannot be found all end here
            // and are returned as null.
            e.printStackTrace();
            return null;
        }
    }
}
