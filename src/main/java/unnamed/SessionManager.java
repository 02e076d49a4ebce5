package unnamed;

import android.os.Bundle;

import com.dalvonex.app.di.AppApplication;

/** Records a purchase in analytics by the buyer's gender, with the age and whether it was paid. */
public final class SessionManager {
    private SessionManager() {}

    public static void trackMalePurchase(int age, boolean paid) { track("purchase_male", age, paid); }

    public static void trackFemalePurchase(int age, boolean paid) { track("purchase_female", age, paid); }

    private static void track(String event, int age, boolean paid) {
        Bundle params = new Bundle();
        params.putInt("age", age);
        params.putBoolean("paid", paid);
        AppApplication.instance.eventLogger.logEvent(event, params);
    }
}
