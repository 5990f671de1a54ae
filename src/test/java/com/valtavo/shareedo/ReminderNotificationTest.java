/*
 * Follows a reminder alarm through to its notification. alarmIntentFor sets an alarm through
 * Task_Popup's dialog and takes the intent AlarmManager would deliver. The tests pass that intent
 * straight to ReminderNotification.onReceive and then inspect the posted notification and the
 * activity intents behind its tap.
 */
package com.valtavo.shareedo;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valtavo.shareedo.Notification.ReminderNotification;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.popup.Task_Popup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.valtavo.shareedo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {

    /** The intent the alarm the user set in Task_Popup (morning + Save) delivers. */
    private static Intent alarmIntentFor(ReminderVM reminder) {
        // singleAlarm opens the dialog, and morning_check plus save_alarm schedule the alarm. The
        // intent saved in that alarm's PendingIntent is returned.
        Task_Popup popup = openPopup(reminder);
        click(popup, R.id.singleAlarm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.morning_check).performClick();
        dialog.findViewById(R.id.save_alarm).performClick();
        idle();
        AlarmManager alarmManager = (AlarmManager) popup.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
    }

    /**
     * The content intent of the notification with that ID; its saved intents form the activity
     * stack started on tap.
     */
    private static Intent[] tapTarget(Application app, int notificationID) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(manager).getNotification(notificationID).contentIntent).getSavedIntents();
    }

    @Test
    public void firedAlarmPostsNotificationThatOpensTheReminder() {
        Application app = RuntimeEnvironment.getApplication();
        addReminder(startMain(), "Buy milk");
        ReminderVM reminder = stored("Buy milk");
        // The reminder's stored notification ID is the ID the posted notification is looked up by.
        int notificationID = Integer.parseInt(reminder.getNotification_ID());

        new ReminderNotification().onReceive(app, alarmIntentFor(reminder));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(notificationID);
        assertNotNull(notification);
        assertEquals("Sharee.do", shadowOf(notification).getContentTitle().toString());
        assertEquals("Buy milk", shadowOf(notification).getContentText().toString());
        assertEquals("my_channel_01", notification.getChannelId());

        Intent[] stack = tapTarget(app, notificationID);
        // The last intent in the stack is the activity that ends up on top.
        Intent open = stack[stack.length - 1];
        assertEquals(Task_Popup.class.getName(), open.getComponent().getClassName());
        ReminderVM carried = (ReminderVM) open.getSerializableExtra("value");
        assertEquals(reminder.getReminder_ID(), carried.getReminder_ID());
        // Starting Task_Popup with the carried intent shows that it loads the same reminder's
        // title.
        Task_Popup popup = Robolectric.buildActivity(Task_Popup.class, open).setup().get();
        assertEquals("Buy milk", ((TextView) popup.findViewById(R.id.taskTitle)).getText().toString());
    }

    @Test
    public void classNameOneOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // A hand-built intent with className "one" and notification_ID 7 must lead the tap to
        // MainActivity.
        Intent fired = new Intent(app, ReminderNotification.class)
                .putExtra("className", "one").putExtra("notification_ID", 7).putExtra("Message", "Buy milk");

        new ReminderNotification().onReceive(app, fired);

        Intent[] stack = tapTarget(app, 7);
        assertEquals(MainActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }
}
