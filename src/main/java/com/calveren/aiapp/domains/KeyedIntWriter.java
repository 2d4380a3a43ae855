/*
 * RxJava map step that stores each Integer under one fixed key in the default MMKV instance;
 * KvStore.putIntAsync uses it when a callback must receive the stored value.
 */
package com.calveren.aiapp.domains;

import com.tencent.mmkv.MMKV;

import io.reactivex.functions.Function;

public final class KeyedIntWriter implements Function<Integer, Integer> {

    public final String key;

    public KeyedIntWriter(String key) {
        this.key = key;
    }

    // 写入 MMKV 后把值继续传下去
    @Override
    public final Integer apply(Integer value) {
        MMKV.defaultMMKV().encode(this.key, value);
        return value;
    }
}
