// Stand-in for io.realm.internal.RealmObjectProxy (realm-android-library, see ../Realm.java): the type of the
// proxies Realm's annotation processor generates; no processor runs here, so no stored object is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
