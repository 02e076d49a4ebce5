package unnamed;

import com.dalvonex.app.di.AppApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/** Records the signed-in user's role (e.g. "Member" once the application is submitted) as an analytics user property. */
public final class UserRoleTracker {
    private UserRoleTracker() {}

    public static void setRole(String role) {
        FirebaseAnalytics.getInstance(AppApplication.instance).setUserProperty("role", role);
    }
}
