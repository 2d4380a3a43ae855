/*
 * Application subclass that, when the process starts, keeps itself in a static field and then sets
 * up MMKV storage, the Adjust SDK with a token read from string resources, and Firebase, in that
 * order.
 */
package com.calveren.aiapp;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.calveren.aiapp.activity.WebActivity71;
import com.akhome.boss.R;
import com.google.firebase.FirebaseApp;
import com.tencent.mmkv.MMKV;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK setup so getInstance returns this object from here on; before
        // onCreate runs, getInstance returns null.
        instance = this;
        // MMKV is initialised before anything else because KvStore and KeyedIntWriter call
        // MMKV.defaultMMKV() and expect it ready.
        MMKV.initialize(this);

        // Adjust 初始化
        String token = getString(R.string.adjustToken);
        // The token comes from resources and the environment is fixed to production, with verbose
        // SDK logging set on the next line.
        AdjustConfig config = new AdjustConfig(this, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);

        // Firebase 初始化
        FirebaseApp.initializeApp(this);
    }

    public static App getInstance() {
        return instance;
    }

    public void attachWebActivity(WebActivity71 activity) {
    }

}
