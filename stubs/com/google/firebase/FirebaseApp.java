package com.google.firebase;

import android.content.Context;

/**
 * Plain stand-in for Firebase's FirebaseApp, whose package can't be had here: initializeApp does
 * no Firebase work and lets the app's start run.
 */
public class FirebaseApp {

    /**
     * A new object is made on every call, unlike Firebase, which keeps one default app.
     */
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
