// Stand-in for Realm's untyped database handle (io.realm.DynamicRealm) given to migrations. The
// stand-in database holds no schema, so the handle has nothing to offer.
package io.realm;

public final class DynamicRealm {

    DynamicRealm() {
    }
}
