/*
 * recordException and setCustomKey ignore their arguments, which Crashlytics would attach to crash
 * reports.
 */
package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics, a remote reporting service that can't be had here: the members
 * the code calls, reporting nothing.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }

    public void setCustomKey(String key, String value) {
    }
}
