/*
 * Holds a static set of keys read from app settings and strips those keys from Bundles. initialize
 * loads the set through fetchBlocklist and parseBlocklist, then enables filtering only when the
 * set is non-empty; until then, removeBlockedParams does nothing. Each method returns early when
 * a_2.d reports true, and passes any Throwable to a_2.b instead of throwing it.
 */
package app.analytics.filter;

import F5.i_2;
import F5.m_2;
import F5.z_2;

import K5.a_2;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public final class ParameterBlocklist {
    public static final ParameterBlocklist INSTANCE = new ParameterBlocklist();
    private static boolean enabled;
    private static HashSet blocklistKeys = new HashSet<>();

    private ParameterBlocklist() {
    }

    public static final void initialize() {
        if (a_2.d(ParameterBlocklist.class)) {
            return;
        }
        try {
            // An empty result leaves enabled false, so a later initialize call fetches again.
            if (!enabled) {
                INSTANCE.fetchBlocklist();
                enabled = !blocklistKeys.isEmpty();
            }
        } catch (Throwable throwable) {
            a_2.b(throwable, ParameterBlocklist.class);
        }
    }

    private final void fetchBlocklist() {
        if (a_2.d(this)) {
            return;
        }
        try {
            i_2 fetchAppSettings = m_2.u(com.facebook.g_2.m(), false);
            // When no settings come back, the previously loaded key set is kept.
            if (fetchAppSettings != null) {
                blocklistKeys = parseBlocklist(fetchAppSettings.b());
            }
        } catch (Throwable throwable) {
            a_2.b(throwable, this);
        }
    }

    private final HashSet parseBlocklist(JSONArray array) {
        if (a_2.d(this)) {
            return null;
        }
        try {
            try {
                HashSet keySet = z_2.l(array);
                // A null parse result and a caught exception both yield an empty set, which leaves
                // the filter disabled.
                return keySet == null ? new HashSet() : keySet;
            } catch (Exception unused) {
                return new HashSet();
            }
        } catch (Throwable throwable) {
            a_2.b(throwable, this);
            return null;
        }
    }

    public static final void removeBlockedParams(Bundle bundle) {
        if (a_2.d(ParameterBlocklist.class)) {
            return;
        }
        try {
            if (enabled && bundle != null) {
                Iterator it = blocklistKeys.iterator();
                while (it.hasNext()) {
                    bundle.remove((String) it.next());
                }
            }
        } catch (Throwable throwable) {
            a_2.b(throwable, ParameterBlocklist.class);
        }
    }
}
