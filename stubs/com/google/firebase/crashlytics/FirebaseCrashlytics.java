// Stand-in for Firebase Crashlytics (no registry serves it here): keeps the user id it is handed.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    /** The last user id set in this process, or null. */
    public static volatile String userId;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
    }
}
