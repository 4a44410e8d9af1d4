// Stand-in for Firebase's app object (com.google.firebase.FirebaseApp). The real SDK is not on the
// class path (see the crash-reporting and messaging stand-ins beside it): this build has no merged
// manifest and no Firebase project values, so the real one could not start anyway.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
