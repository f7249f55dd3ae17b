/*
 * Checks the usage reminder from alarm to notification. dailyAlarm starts the app offline from the
 * launcher and reads back the repeating alarm the splash registered. fire writes the last-open
 * time into Prefs and sends that alarm's PendingIntent as the system would. The receiver decides
 * from the time away whether to post. Because the notification list accumulates, a count of zero
 * after the one-minute-short firing is what makes the later count of one mean a single reminder.
 */
package shivaji.maharaj.photo.frame.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import shivaji.maharaj.photo.frame.editor.ui.activity.MenuActivity;
import shivaji.maharaj.photo.frame.editor.ui.notification.UsageReminderReceiver;
import shivaji.util.Prefs;

/** The daily alarm that the splash sets, and the reminder it posts after three days away. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One day in milliseconds, 86,400,000, the unit for both the alarm interval and the time away.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Starts the app from the launcher and returns the alarm it set, which must reach the receiver daily.
    private PendingIntent dailyAlarm() {
        // Offline, the splash does not go on to Home, so only its own start-up work, which
        // includes setting the alarm, is exercised.
        Connectivity.setOnline(false);
        AppStartTest.startFromLauncher();
        // The startup alarm must wake the device, repeat every DAY, and carry a broadcast whose
        // saved intent names UsageReminderReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(DAY, alarm.interval);
        assertEquals(UsageReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm.operation;
    }

    // Fires the alarm as if the app was last opened this long ago, and returns the notifications posted.
    private List<Notification> fire(PendingIntent alarm, long away) throws Exception {
        // LAST_OPEN_APP is set to now minus away, so the receiver sees an absence of exactly that
        // length; for example, 3 * DAY - 60_000 is one minute short of three days.
        Prefs.putLong("LAST_OPEN_APP", System.currentTimeMillis() - away);
        // send() delivers the broadcast; idling the main looper lets the receiver run before the
        // notifications are read.
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void threeDaysAwayTheAlarmPostsTheReminderWhichOpensTheMenu() throws Exception {
        PendingIntent alarm = dailyAlarm();
        // None sooner than three days.
        assertEquals(0, fire(alarm, 3 * DAY - 60_000).size());
        List<Notification> posted = fire(alarm, 3 * DAY);
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        String title = reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        // The title is wrapped as "♥♥ " + title + " ♥♥"; substring(3, length - 3) removes both
        // three-character wrappers, turning "♥♥ Hi ♥♥" into "Hi", which must be in array_title.
        assertTrue(title, title.startsWith("♥♥ ") && title.endsWith(" ♥♥"));
        assertTrue(title, Arrays.asList(context.getResources().getStringArray(R.array.array_title)).contains(title.substring(3, title.length() - 3)));
        String message = reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(message, Arrays.asList(context.getResources().getStringArray(R.array.array_message)).contains(message));

        // The view it shows is the lock-screen layout with the same title and message.
        View shown = reminder.contentView.apply(context, new FrameLayout(context));
        // The RemoteViews are inflated into a throwaway FrameLayout so the texts actually shown
        // can be compared with the extras.
        assertEquals(title, ((TextView) shown.findViewById(R.id.text_L_title)).getText().toString());
        assertEquals(message, ((TextView) shown.findViewById(R.id.text_L_message)).getText().toString());

        // The content intent is an activity PendingIntent, so tapping the reminder opens
        // MenuActivity directly.
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertTrue(shadowOf(reminder.contentIntent).isActivityIntent());
        assertEquals(MenuActivity.class.getName(), open.getComponent().getClassName());
    }
}
