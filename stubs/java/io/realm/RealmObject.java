// Stand-in for io.realm.RealmObject (realm-android-library, see Realm.java): the base of the stored entities.
package io.realm;

public abstract class RealmObject {
}
