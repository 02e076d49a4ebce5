/*
 * Job service whose start and stop callbacks both return false, so a started job counts as
 * finished at once and is not rescheduled when stopped. Neither callback posts anything.
 * showNotification is a separate helper that posts a fixed-text notification on the "live"
 * channel. It is built the same way as the daily one but has no tap action.
 */
package com.dalvonex.app.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TaskStackBuilder;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.dalvonex.app.R;

import androidx.core.app.NotificationCompat;

public class NotificationJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {return false;
    }

    public void showNotification(Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("Aisle");
        bigTextStyle.bigText("Alarm ");


        NotificationCompat.Builder notificationBuilder;
        // Android O and later need the "live" channel registered before posting to it; the builder
        // below uses the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("live", "live",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("aisle_notification_channel");
            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(context,
                    "live")
                    .setContentTitle("Aisle")
                    .setSmallIcon(R.drawable.ic_aisle_notification_icon_black_new)
                    .setContentText("Alarm")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setTicker("Aisle").setSound(alarmSound)
                    .setStyle(bigTextStyle);
        } else {
            // Older versions ignore the channel id, and setPriority(1), which is PRIORITY_HIGH,
            // decides prominence.
            notificationBuilder = new NotificationCompat.Builder(context,
                    "live")
                    .setContentTitle("Aisle")
                    .setSmallIcon(R.drawable.ic_aisle_notification_icon_black_new)
                    .setContentText("Alarm")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle).setTicker("Aisle")
                    .setPriority(1);
        }
        Notification notificationBody = notificationBuilder
                .build();
        // Auto-cancel is forced on the built notification so both branches dismiss it when tapped.
        notificationBody.flags |= Notification.FLAG_AUTO_CANCEL;
        // Id 1 is also the id the daily receiver posts under, so either notification replaces the
        // other.
        notificationManager.notify(1, notificationBody);
    }
}
