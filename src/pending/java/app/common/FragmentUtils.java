package app.common;

import android.os.Bundle;

import androidx.collection.a_2;

/**
 * Holds state for the whole process. Both getters return the same shared objects on every call,
 * never copies.
 */
public abstract class FragmentUtils {
    private static final a_2 cache = new a_2();
    private static final Class[] bundleArgTypes = {Bundle.class};

    public static final a_2 getCache() {
        return cache;
    }

    /**
     * Writes to this array are seen by every caller.
     */
    public static final Class[] getBundleArgTypes() {
        return bundleArgTypes;
    }
}
