/*
 * getInstance builds a new object on every call, whereas Firebase Analytics returns one shared
 * instance.
 */
package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics, a remote reporting service that can't be had here: the members
 * the code calls, reporting nothing.
 */
public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setUserId(String id) {
    }
}
