/*
 * Background intent service whose work handler is empty, so each queued intent is received and
 * then dropped.
 */
package com.dalvonex.app.alarm;

import android.app.IntentService;
import android.content.Intent;

public class NotificationAlarmService extends IntentService {

    public NotificationAlarmService() {
        super("NotificationAlarmService");
    }

    @Override
    public void onHandleIntent(Intent workIntent) {
    }
}
