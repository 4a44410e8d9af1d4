// Stand-in for the Realm database (io.realm.Realm). The app keeps nothing in Realm: it only
// initialises it and deletes the database file on every start. This stand-in therefore stores
// nothing, and deleting removes the file of that name from the app's files folder, if any.
package io.realm;

import android.content.Context;

import java.io.File;

public final class Realm {
    private static Context applicationContext;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Returns true when no database file of this configuration is left.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        File file = new File(applicationContext.getFilesDir(), configuration.getRealmFileName());
        return !file.exists() || file.delete();
    }
}
