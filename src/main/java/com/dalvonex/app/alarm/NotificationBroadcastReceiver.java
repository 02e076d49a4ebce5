/*
 * Schedules a one-shot exact broadcast with AlarmManager and, when that broadcast arrives, posts a
 * notification chosen by the day of the month. scheduleAlarm first cancels any earlier alarm under
 * the same id, then registers a wake-up alarm aimed back at this receiver, and onReceive builds
 * the notification from two string-array resources. Each alarm is found by an action string built
 * from the id plus the same id as request code. For that reason cancelAlarm and scheduleAlarm must
 * build matching intents to reach the same PendingIntent.
 */
package com.dalvonex.app.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.SplashScreen;

import java.util.Calendar;

import androidx.core.app.NotificationCompat;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Rebuilds the action and target class that scheduleAlarm uses, then looks the PendingIntent
     * up with FLAG_NO_CREATE so the lookup never creates one; a null result means nothing is
     * scheduled under this id.
     */
    private void cancelAlarm(Context context, int id) {
        Intent intent = new Intent("action" + id);
        intent.setClass(
                context.getApplicationContext(),
                NotificationBroadcastReceiver.class);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                intent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast reaching this receiver shows the notification, whatever its action;
        // nothing here schedules the next alarm.
        showDailyNotification(context);
    }

    /**
     * 0 - 12AM
     * 24 Hour format
     */
    public void scheduleAlarm(Context context, int uid, int alarm_time) {

        // cancel already scheduled reminders if any
        cancelAlarm(context, uid);

        // Putting the id in the action keeps alarms with different ids apart even though they all
        // target this same class.
        Intent intentAlarm = new Intent("action" + uid);
        intentAlarm.setClass(context.getApplicationContext(),
                NotificationBroadcastReceiver.class);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same action and request
        // code instead of making a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, uid,
                intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // alarm_time is an hour of day, 0 to 23. Minutes and seconds are reset to zero. For
        // example, a call at 18:40 with 19 fires at 19:00 today.
        calendar.set(Calendar.HOUR_OF_DAY, alarm_time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // This will set alarm on another day if specified time is passed
        Calendar now = Calendar.getInstance();
        // The minute is set to zero, so a call within the target hour always moves to tomorrow.
        // For example, a call at 19:05 with 19 fires tomorrow at 19:00.
        if (calendar.get(Calendar.HOUR_OF_DAY) == now.get(Calendar.HOUR_OF_DAY)
                && calendar.get(Calendar.MINUTE) <= now.get(Calendar.MINUTE)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } else if (calendar.before(now)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        long time = calendar.getTimeInMillis();

        if (Build.VERSION.SDK_INT >= 23) {
            // Wakes up the device in Doze Mode
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            // Below API 23 there is no idle variant, so setExact with RTC_WAKEUP wakes the device
            // at the wall-clock time.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time,
                    pendingIntent);
        }

        String date = "Date: " + calendar.get(Calendar.DATE) + "  : "
                + calendar.get(Calendar.HOUR) + ": "
                + calendar.get(Calendar.MINUTE);

    }

    /**
     * The fixed id 12112 means a repeated call cancels and replaces the earlier default alarm
     * rather than adding a second one.
     */
    public void scheduleDefaultAlarm(Context context) {
        // 7pm default alarm setting 
        int time = 19;
        scheduleAlarm(context, 12112, time);
    }


    public void showDailyNotification(Context context) {
        // Titles and messages are paired by position, so title i is always shown with message i.
        final String[] arrayNoti = context.getResources().getStringArray(R.array.NotiTitleList);
        final String[] arrayMsg = context.getResources().getStringArray(R.array.NotiMessageList);

        // When an array is empty the hard-coded text is used, so the notification still has
        // content.
        String title = arrayNoti.length > 0 ? arrayNoti[0] : "Great Relationships Are About";
        String message = arrayMsg.length > 0 ? arrayMsg[0]
                : "First, appreciating the similarities. Second, respecting the differences. \ud83e\udd38";

        Calendar calendar = Calendar.getInstance();
        // Days 2 to 14 map to indexes 1 to 13 and days 16 to 28 repeat them, so the 16th uses
        // index 1. Days 1 and 15 fall to the default 0, and the 29th, 30th and 31st take 14, 15
        // and 16.
        int day = calendar.get(Calendar.DATE);

        int index = 0;
        switch (day) {
            case 2:
            case 16:
                index = 1;
                break;
            case 3:
            case 17:
                index = 2;
                break;
            case 4:
            case 18:
                index = 3;
                break;
            case 5:
            case 19:
                index = 4;
                break;
            case 6:
            case 20:
                index = 5;
                break;
            case 7:
            case 21:
                index = 6;
                break;
            case 8:
            case 22:
                index = 7;
                break;
            case 9:
            case 23:
                index = 8;
                break;
            case 10:
            case 24:
                index = 9;
                break;
            case 11:
            case 25:
                index = 10;
                break;
            case 12:
            case 26:
                index = 11;
                break;
            case 13:
            case 27:
                index = 12;
                break;
            case 14:
            case 28:
                index = 13;
                break;
            case 29:
                index = 14;
                break;
            case 30:
                index = 15;
                break;
            case 31:
                index = 16;
                break;
            default:
                index = 0;
                break;
        }

        // Both arrays must be long enough for the index, or the text chosen above is kept; for
        // example, with 10 entries each, the 29th (index 14) still shows entry 0.
        if (arrayNoti.length > index && arrayMsg.length > index) {
            title = arrayNoti[index];
            message = arrayMsg[index];
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(message);

        Intent notificationIntent = new Intent();
        // NEW_TASK with CLEAR_TASK opens SplashScreen in a fresh task, clearing activities already
        // in that task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.setClass(context, SplashScreen.class);

        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent for the
        // splash screen.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder;
        // Android O and later need the "Daily" channel registered before posting, and the builder
        // uses that same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Daily", "Daily",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("aisle_notification_channel");
            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(context,
                    "Daily")
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_aisle_notification_icon_black_new)
                    .setContentIntent(pendingIntent)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setTicker("Aisle").setSound(alarmSound)
                    .setStyle(bigTextStyle);
        } else {
            // Older versions have no channels, so the channel id has no effect and setPriority(1),
            // which is PRIORITY_HIGH, decides how prominently it shows.
            notificationBuilder = new NotificationCompat.Builder(context,
                    "Daily")
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_aisle_notification_icon_black_new)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle).setTicker("Aisle")
                    .setPriority(1);
        }
        Notification notificationBody = notificationBuilder
                .build();
        // Auto-cancel is set on the built notification so both branches dismiss it when tapped,
        // including the O branch that never calls setAutoCancel.
        notificationBody.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes each new notification replace the previous one rather than stack.
        notificationManager.notify(1, notificationBody);
    }

}
