/*
 * Static helpers that each build a Bundle of parameters and log one named event through the
 * application's eventLogger. The private constructor prevents instances.
 */
package unnamed;

import android.os.Bundle;

import com.dalvonex.app.di.AppApplication;
import com.dalvonex.app.models.entities.GeneralInformation;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.UserModel;

import java.util.List;

/** Records what a member filled in while signing up (photo count, basic information, philosophy answers). */
public final class UserAnalytics {
    private UserAnalytics() {}

    public static void trackPhotos(int count) {
        Bundle params = new Bundle();
        params.putInt("count", count);
        AppApplication.instance.eventLogger.logEvent("signup_photos", params);
    }

    public static void trackGeneralInfo(GeneralInformation info) {
        Bundle params = new Bundle();
        // A null info still logs signup_general_info, just without gender or age.
        if (info != null) {
            params.putString("gender", info.getGender());
            params.putInt("age", info.getAge());
        }
        AppApplication.instance.eventLogger.logEvent("signup_general_info", params);
    }

    public static void trackPreferences(List<Preference> preferences) {
        Bundle params = new Bundle();
        // A null list counts as zero, so the event always carries a count.
        params.putInt("count", preferences == null ? 0 : preferences.size());
        AppApplication.instance.eventLogger.logEvent("signup_preferences", params);
    }

    /** The signed-in member's profile as analytics sees it, under event (or "user_properties"). */
    public static void track(String event, UserModel user) {
        Bundle params = new Bundle();
        // With no user, the event goes out with an empty Bundle; a null event name falls back to
        // user_properties.
        if (user != null) params.putInt("profile_complete", user.getPercentage_profile_complete());
        AppApplication.instance.eventLogger.logEvent(event != null ? event : "user_properties", params);
    }
}
