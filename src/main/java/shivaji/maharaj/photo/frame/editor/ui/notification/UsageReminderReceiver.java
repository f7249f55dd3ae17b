/*
 * Receives a broadcast, reads the last app-open time from Prefs, and once three or more whole days
 * have passed posts a reminder that opens MenuActivity. onReceive stores the context, then
 * notifyIfDue fills the title and message fields that buildNotification and buildRemoteViews read,
 * so those fields must be set before showNotification runs. Every reminder uses the same
 * notification id and so replaces the previous one.
 */
package shivaji.maharaj.photo.frame.editor.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.Random;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.activity.MenuActivity;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Prefs;

/**
 * Pop-up notification if user not open app over than 3 days
 */
public class UsageReminderReceiver extends BroadcastReceiver {

    /**
     * Per-broadcast state read by the builders; context must be assigned before any resource
     * lookup.
     */
    private Context context;
    private String titleText;
    private String contentText;
    private PendingIntent contentIntent;

    
    private enum NotificationLayout {
        NOTIFY, LOCK_SCREEN
    }

    
    private RemoteViews buildRemoteViews(NotificationLayout layout) {
        RemoteViews remoteViews;

        if (layout == NotificationLayout.NOTIFY) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.pf_layout_push_notify);
            remoteViews.setImageViewResource(R.id.image_icon_notification, R.mipmap.ic_launcher);
            remoteViews.setTextViewText(R.id.text_title, titleText);
            remoteViews.setTextColor(R.id.text_title, context.getResources().getColor(R.color.color_text_title));
            remoteViews.setTextViewText(R.id.text_message, contentText);
            remoteViews.setTextColor(R.id.text_message, context.getResources().getColor(R.color.color_text_message));
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.pf_layout_lock_screen_notification);
            remoteViews.setImageViewResource(R.id.image_icon, R.mipmap.ic_launcher);
            remoteViews.setTextViewText(R.id.text_L_title, titleText);
            remoteViews.setTextColor(R.id.text_L_title, context.getResources().getColor(R.color.color_text_L_title));
            remoteViews.setTextViewText(R.id.text_L_message, contentText);
            remoteViews.setTextColor(R.id.text_L_message, context.getResources().getColor(R.color.color_text_L_message));
        }
        return remoteViews;
    }

    
    /**
     * Integer division drops partial days: 71 hours gives 2 and returns, while 73 hours gives 3
     * and notifies. Any count above 3 reaches default, passes the days < 3 check, and falls
     * through into case 3. A negative count, from a stored time later than now, returns.
     */
    private void notifyIfDue(Date lastOpenApp, Date today) {
        long diff = today.getTime() - lastOpenApp.getTime();
        int days = (int) (diff / (getOneDayMillis()));

        Logger.logDebug("CheckUseAppReceiver", "NOTIFICATION DAYS: " + days);
        switch (days) {
            default:
                if (days < 3) {
                    return;
                }
            case 3:
                this.titleText = "♥♥ " + this.pickRandomTitle() + " ♥♥";
                this.contentText = this.pickRandomMessage();
                this.showNotification();
                return;
        }
    }

    private void resetState() {
    }

    /**
     * nextInt throws on a zero length, so array_title must have at least one entry; the same holds
     * for array_message below.
     */
    private String pickRandomTitle() {
        String[] titles = this.context.getResources().getStringArray(R.array.array_title);
        Random random = new Random();
        int index = random.nextInt(titles.length);

        return titles[index];
    }

    private String pickRandomMessage() {
        String[] messages = this.context.getResources().getStringArray(R.array.array_message);
        Random random = new Random();
        int index = random.nextInt(messages.length);

        return messages[index];
    }

    private void showNotification() {
        Intent mainIntent = new Intent(context, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int uniqueId = randomNotificationId();
        // The random request code and FLAG_UPDATE_CURRENT decide which PendingIntent is created or
        // updated, while notify below always uses id 0.
        this.contentIntent = PendingIntent.getActivities(context, uniqueId, new Intent[]{mainIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        
        Notification notification = this.buildNotification().build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        // Set after build, so the lock-screen layout becomes the collapsed view and replaces the
        // NOTIFY layout that buildNotification sets on Jelly Bean and later.
        notification.contentView = buildRemoteViews(NotificationLayout.LOCK_SCREEN);

        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
    }

    private long getOneDayMillis() {
        // 86,400,000 ms, which fits in an int; the long return type keeps the division in
        // notifyIfDue in long arithmetic.
        return 24 * 60 * 60 * 1000;
    }

    private int randomNotificationId() {
        Random random = new Random();
        // nextInt(8999) yields 0 to 8998, so ids fall in 1000 to 9998.
        return 1000 + random.nextInt(8999);
    }

    /**
     * From Lollipop the notification is public on the lock screen. From Jelly Bean the content
     * uses the custom NOTIFY view; below that, a big-text style carries the same texts.
     */
    protected NotificationCompat.Builder buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(this.titleText)
                .setContentText(this.contentText)
                .setTicker(this.contentText)
                .setColor(Color.parseColor("#EB6B56"))
                .setAutoCancel(true)
                .setShowWhen(true)
                .setContentIntent(this.contentIntent);

        if (MediaUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        if (MediaUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            Logger.logDebug("CheckUseAppReceiver", "JELLY_BEAN");
            builder.setContent(buildRemoteViews(NotificationLayout.NOTIFY));
        } else {
            Logger.logDebug("CheckUseAppReceiver", "VERSION: " + Build.VERSION.SDK_INT);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(this.titleText);
            bigTextStyle.bigText(this.contentText);
            builder.setStyle(bigTextStyle);
        }
        return builder;
    }

    
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.resetState();

        long nowMillis = System.currentTimeMillis();
        Date today = new Date(nowMillis);
        // A missing LAST_OPEN_APP defaults to now, which gives 0 days and no notification.
        Date lastOpenApp = new Date(Prefs.getLong("LAST_OPEN_APP", nowMillis));

        this.notifyIfDue(lastOpenApp, today);
    }

}
