package com.fensanix.agentapp.app.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration for the app's Realm database. The app keeps no Realm models any more and deletes the
 * database on every start, so there is no schema step to run between versions.
 */
public class JivoRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
