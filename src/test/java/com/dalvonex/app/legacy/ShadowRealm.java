package com.dalvonex.app.legacy;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.realm.Realm;

/**
 * Test fixture (robolectric.properties): Realm's native library does not load on the JVM, so under Robolectric
 * its start does nothing and the legacy screens that open the default database get none.
 */
@Implements(Realm.class)
public class ShadowRealm {
    @Implementation
    protected static void init(Context context) {
    }

    @Implementation
    protected static Realm getDefaultInstance() {
        return null;
    }
}
