// Stand-in for Firebase Crashlytics, which can't start offline under Robolectric: log lines and
// non-fatal reports are written to standard error instead of being sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        System.err.println("Crashlytics log: " + message);
    }

    public void recordException(Throwable throwable) {
        System.err.println("Crashlytics non-fatal: " + throwable);
    }
}
