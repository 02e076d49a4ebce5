/*
 * Keeps two shared static values: one ArrayMap cache for all callers and a one-element Class array
 * holding Bundle.
 */
package app.common;

import android.os.Bundle;

import androidx.collection.ArrayMap;
public abstract class FragmentUtils {
    /**
     * ArrayMap is not synchronized, and every caller of getCache gets this same instance.
     */
    private static final ArrayMap cache = new ArrayMap();
    private static final Class[] bundleArgTypes = {Bundle.class};

    public static final ArrayMap getCache() {
        return cache;
    }

    public static final Class[] getBundleArgTypes() {
        return bundleArgTypes;
    }
}
