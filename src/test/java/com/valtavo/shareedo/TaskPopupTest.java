/*
 * Drives Task_Popup the way a user does, then checks both the stored reminder and the screen. A
 * reminder is added in MainActivity and the popup is opened on it. Taps on the popup bring up
 * sub-dialogs, which the helpers fetch as the latest shown dialog, so each tap must come before
 * the read of its dialog. Scheduled alarms are read through Robolectric's ShadowAlarmManager:
 * getNextScheduledAlarm removes the alarm it returns, and peekNextScheduledAlarm leaves it in
 * place.
 */
package com.valtavo.shareedo;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.popup.Task_Popup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import static com.valtavo.shareedo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskPopupTest {

    /** Adds the reminder in MainActivity and opens it in Task_Popup. */
    private static Task_Popup open(String title) {
        // The stored reminder is looked up by title, so titles must be unique within a test.
        addReminder(startMain(), title);
        return openPopup(stored(title));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // this line then throws a NullPointerException; the short lists used here are fully bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of the popup and returns the sub-popup it shows. */
    private static Dialog dialogOf(Task_Popup popup, int id) {
        click(popup, id);
        // The latest dialog is whatever was shown last. If the tap opens none, an earlier dialog
        // or null comes back instead.
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        // The click is followed by idle() so that the checks which come next see its effect.
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Picks the date and time in the two picker dialogs the app shows. */
    private static void pick(Calendar at) {
        // The cast fails if the app showed something other than a date picker last. The time
        // picker is only fetched after the date's positive button, because that confirmation is
        // what brings it up.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Calendar at(int days, int hour, int minute) {
        // Uses the default time zone, so a test that changes the default before calling this gets
        // wall-clock times in that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed to match alarms set to whole minutes. For example,
        // at(1, 8, 0) is tomorrow at 08:00:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Sets the one-time alarm for tomorrow morning, as the user does. */
    private static void setMorningAlarm(Task_Popup popup) {
        Dialog dialog = dialogOf(popup, R.id.singleAlarm);
        // Without a preset or custom time chosen first, saving only shows a toast.
        tap(dialog, R.id.morning_check);
        tap(dialog, R.id.save_alarm);
    }

    /** Repeat popup: tap the repeat option, pick the time, save. */
    private static void setRepeatAlarm(Task_Popup popup, int option, Calendar when) {
        Dialog dialog = dialogOf(popup, R.id.repeatAlarm);
        // The order is fixed: repeat option, then the time picker opened by touchMe, then save.
        tap(dialog, option);
        tap(dialog, R.id.touchMe);
        pick(when);
        tap(dialog, R.id.save_alarm);
    }

    private static void loseFocus(EditText field) {
        // Focus is given and then taken away so that the field loses focus; the tests read storage
        // only after this, when the edit is expected to be written.
        field.requestFocus();
        field.clearFocus();
        idle();
    }

    @Test
    public void tappingTodayCardOpensReminderAndCloseAndBackFinish() {
        MainActivity main = startMain();
        addReminder(main, "Buy milk");
        addReminder(main, "Call Ann");
        RecyclerView list = main.findViewById(R.id.today_recycler);
        // Position 1 is the second reminder added, "Call Ann".
        row(list, 1).findViewById(R.id.today_cardview).performClick();
        idle();
        // The started intent is taken from the application's shadow, and the popup is built from
        // it below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Task_Popup.class.getName(), intent.getComponent().getClassName());

        Task_Popup popup = Robolectric.buildActivity(Task_Popup.class, intent).setup().get();
        idle();
        View screen = popup.getWindow().getDecorView();
        assertEquals("Call Ann", text(screen, R.id.taskTitle));
        // A new reminder shows the placeholder "Category" and the status "NEW", with the alarm
        // chooser and the note prompt visible.
        assertEquals("Category", text(screen, R.id.task_category));
        assertEquals("NEW", text(screen, R.id.task_status));
        assertTrue(shown(popup.findViewById(R.id.linearLayoutChooseAlarm)));
        assertFalse(shown(popup.findViewById(R.id.relativeLayoutSetAlarm)));
        assertFalse(shown(popup.findViewById(R.id.noteValue)));
        assertTrue(shown(popup.findViewById(R.id.EnterNote)));
        assertEquals("Created Date: " + day(0), text(screen, R.id.ReminderCreatedDate));

        click(popup, R.id.topClose);
        assertTrue(popup.isFinishing());
        // A second popup is built from the same intent to check the back press separately from the
        // close button.
        Task_Popup again = Robolectric.buildActivity(Task_Popup.class, intent).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void editedTitleIsTrimmedStoredAndListed() {
        Task_Popup popup = open("Buy milk");
        String id = stored("Buy milk").getReminder_ID();
        EditText title = popup.findViewById(R.id.taskTitle);
        title.setText("  Buy oat milk  ");
        // The padded title is saved trimmed once focus leaves the field.
        loseFocus(title);

        assertEquals("Buy oat milk", byID(id).getReminder_Title());
        // A fresh MainActivity shows the list as it is stored now, so the row reflects the edited
        // title.
        RecyclerView list = startMain().findViewById(R.id.today_recycler);
        assertEquals("Buy oat milk", text(row(list, 0), R.id.today_heading));
    }

    @Test
    public void categoryIsSavedShownAndCheckedOnNextOpening() {
        Task_Popup popup = open("Buy milk");
        tap(dialogOf(popup, R.id.category_card), R.id.professional);

        assertEquals("Professional", byID(stored("Buy milk").getReminder_ID()).getReminder_Type());
        assertEquals("Professional", text(popup.getWindow().getDecorView(), R.id.task_category));
        // Reopening on the stored reminder shows that the check mark comes from storage, not from
        // the first popup's state.
        Dialog next = dialogOf(openPopup(stored("Buy milk")), R.id.category_card);
        assertTrue(shown(next.findViewById(R.id.professional_check)));
        assertFalse(shown(next.findViewById(R.id.personal_check)));
    }

    @Test
    public void statusChoicesAreSavedAndMarkAsDoneCompletesAndCloses() {
        Task_Popup popup = open("Buy milk");
        String id = stored("Buy milk").getReminder_ID();
        int[] options = {R.id.inProgress, R.id.complete, R.id.abort};
        String[] saved = {"In Progress", "Completed", "Abort"};
        for (int i = 0; i < options.length; i++) {
            // A new status dialog is opened for each choice, and every choice is saved and shown
            // at once.
            tap(dialogOf(popup, R.id.status_card), options[i]);
            assertEquals(saved[i], byID(id).getReminder_Status());
            assertEquals(saved[i], text(popup.getWindow().getDecorView(), R.id.task_status));
        }

        // markAsDone sets Completed directly and closes the popup.
        click(popup, R.id.markAsDone);
        assertEquals("Completed", byID(id).getReminder_Status());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void oneTimeAlarmMorningIsStoredMovedAndScheduledAndPastCustomIsInvalid() {
        Task_Popup popup = open("Buy milk");
        String id = stored("Buy milk").getReminder_ID();
        Dialog dialog = dialogOf(popup, R.id.singleAlarm);
        // Saving with no time chosen shows a toast and schedules nothing; peek leaves the alarm
        // list untouched.
        tap(dialog, R.id.save_alarm);
        assertEquals("Please select Date and Time First.", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().peekNextScheduledAlarm());

        tap(dialog, R.id.morning_check);
        tap(dialog, R.id.save_alarm);
        String tomorrow = day(1) + " 08:00 AM";
        // The morning preset is tomorrow at 08:00 AM. The reminder's date moves with it, from
        // today's list to tomorrow's.
        assertEquals(tomorrow, byID(id).getReminder_DateTime());
        assertEquals(1, remindersOn(day(1)).size());
        assertEquals(0, remindersOn(day(0)).size());
        assertEquals(tomorrow, text(popup.getWindow().getDecorView(), R.id.alarmValue));
        assertTrue(shown(popup.findViewById(R.id.deleteTime)));
        // getNextScheduledAlarm removes the alarm it returns. RTC_WAKEUP with interval 0 marks a
        // one-time alarm at wall-clock time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(at(1, 8, 0).getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(0, alarm.interval);

        tap(dialogOf(popup, R.id.singleAlarm), R.id.custom_check);
        // Yesterday at noon is in the past, so a toast says "Invalid" and the stored time stays at
        // tomorrow 08:00 AM.
        pick(at(-1, 12, 0));
        assertEquals("Invalid", ShadowToast.getTextOfLatestToast());
        assertEquals(tomorrow, byID(id).getReminder_DateTime());
    }

    @Test
    public void switchingBetweenPresetsAndCustomKeepsTheNewChoice() {
        Task_Popup popup = open("Buy milk");
        Dialog dialog = dialogOf(popup, R.id.singleAlarm);
        tap(dialog, R.id.evening_check);
        // Picking morning after evening leaves only morning checked.
        tap(dialog, R.id.morning_check);
        assertTrue(((CompoundButton) dialog.findViewById(R.id.morning_check)).isChecked());
        assertFalse(((CompoundButton) dialog.findViewById(R.id.evening_check)).isChecked());
        assertEquals("Remind Me: " + day(1) + " 08:00 AM", text(dialog.getWindow().getDecorView(), R.id.dateTime));

        tap(dialog, R.id.custom_check);
        // A custom pick clears the preset check, and the line shows the picked 09:00 AM.
        pick(at(1, 9, 0));
        assertFalse(((CompoundButton) dialog.findViewById(R.id.morning_check)).isChecked());
        assertEquals("Remind Me: " + day(1) + " 09:00 AM", text(dialog.getWindow().getDecorView(), R.id.dateTime));

        tap(dialog, R.id.morning_check);
        assertFalse(((CompoundButton) dialog.findViewById(R.id.custom_check)).isChecked());
        // The last choice made, morning, is the one saved.
        tap(dialog, R.id.save_alarm);
        assertEquals(day(1) + " 08:00 AM", byID(stored("Buy milk").getReminder_ID()).getReminder_DateTime());
    }

    @Test
    public void alarmIsScheduledInATimeZoneWithAnUncommonLabel() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The default zone is replaced for this test only. The finally block restores it so
            // that later tests are not affected.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            setMorningAlarm(open("Buy milk"));
            // The expected time is computed in the same default zone, so the alarm's instant must
            // match tomorrow at 08:00 there.
            assertEquals(at(1, 8, 0).getTimeInMillis(), alarms().getNextScheduledAlarm().triggerAtTime);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void customTimeIsShownOnTwelveHourClock() {
        Task_Popup popup = open("Buy milk");
        int[][] times = {{0, 7}, {12, 30}, {15, 5}};
        // The times are shown on a 12-hour clock: hour 0 shows as "00", not "12"; 12:30 is PM; and
        // 15:05 becomes "03:05 PM".
        String[] shownAs = {"00:07 AM", "12:30 PM", "03:05 PM"};
        for (int i = 0; i < times.length; i++) {
            Dialog dialog = dialogOf(popup, R.id.singleAlarm);
            tap(dialog, R.id.custom_check);
            pick(at(2, times[i][0], times[i][1]));
            assertEquals("Remind Me: " + day(2) + " " + shownAs[i], text(dialog.getWindow().getDecorView(), R.id.dateTime));
            // Cancelling closes each dialog, so the next loop pass opens and reads a fresh one.
            tap(dialog, R.id.cancel_action);
        }
    }

    @Test
    public void dailyRepeatingAlarmIsStoredAndScheduledDaily() {
        Task_Popup popup = open("Buy milk");
        setRepeatAlarm(popup, R.id.Daily, at(1, 9, 30));

        // The first trigger of a daily repeat is also stored as the reminder's date and time.
        assertEquals(day(1) + " 09:30 AM", byID(stored("Buy milk").getReminder_ID()).getReminder_DateTime());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The repeat interval is a full day, and the first trigger is the picked time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(at(1, 9, 30).getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.WINDOW_HEURISTIC, alarm.getWindowLengthMs());
    }

    @Test
    public void hourlyAndWeeklyRepeatsUseTheirIntervals() {
        Task_Popup popup = open("Buy milk");
        setRepeatAlarm(popup, R.id.hourly, at(1, 10, 0));
        // Taking the hourly alarm out here means the next read returns the weekly one set after
        // it.
        assertEquals(AlarmManager.INTERVAL_HOUR, alarms().getNextScheduledAlarm().interval);
        setRepeatAlarm(popup, R.id.Weekly, at(1, 11, 0));
        // A weekly repeat is seven days of INTERVAL_DAY.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarms().getNextScheduledAlarm().interval);
    }

    @Test
    public void deletingTheTimeCancelsTheAlarmAndShowsTheChooser() {
        Task_Popup popup = open("Buy milk");
        setMorningAlarm(popup);
        assertNotNull(alarms().peekNextScheduledAlarm());

        // Deleting the time cancels every scheduled alarm and brings the chooser back.
        click(popup, R.id.deleteTime);
        assertTrue(shown(popup.findViewById(R.id.linearLayoutChooseAlarm)));
        assertFalse(shown(popup.findViewById(R.id.deleteTime)));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        Task_Popup again = openPopup(stored("Buy milk"));
        // Deleting the time keeps the reminder's date on tomorrow, where the morning alarm had
        // moved it.
        assertEquals(day(1), stored("Buy milk").getReminder_Date());
        assertTrue(shown(again.findViewById(R.id.linearLayoutChooseAlarm)));
        assertFalse(shown(again.findViewById(R.id.relativeLayoutSetAlarm)));
    }

    @Test
    public void subtasksAreAddedEditedDeletedAndShownOnNextOpening() {
        Task_Popup popup = open("Buy milk");
        RecyclerView list = popup.findViewById(R.id.subtask);
        for (String value : new String[]{"Check fridge", "", "Take bag"}) {
            Dialog dialog = dialogOf(popup, R.id.addTask);
            ((EditText) dialog.findViewById(R.id.EnterNoteEdt)).setText(value);
            tap(dialog, R.id.save_subtask);
        }
        assertEquals(2, stored("Buy milk").getReminder_subtask().size());
        assertTrue(shown(list));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Take bag", text(row(list, 1), R.id.subtask_value));

        EditText first = row(list, 0).findViewById(R.id.subtask_value);
        first.setText("Check freezer");
        loseFocus(first);
        View delete = row(list, 1).findViewById(R.id.delete_subtasks);
        delete.performClick();
        // The second tap on the same delete view removes nothing more, so one subtask is left.
        delete.performClick();
        idle();

        ReminderVM reminder = stored("Buy milk");
        assertEquals(1, reminder.getReminder_subtask().size());
        assertEquals("Check freezer", reminder.getReminder_subtask().get(0).getSubtask_value());
        // A new popup on the stored reminder shows the edited subtask, so both the edit and the
        // delete reached storage.
        RecyclerView next = openPopup(reminder).findViewById(R.id.subtask);
        assertEquals(1, next.getAdapter().getItemCount());
        assertEquals("Check freezer", text(row(next, 0), R.id.subtask_value));
    }

    @Test
    public void noteIsSavedAndShownAndEmptyNoteWritesNothing() {
        Task_Popup popup = open("Buy milk");
        String id = stored("Buy milk").getReminder_ID();
        Dialog dialog = dialogOf(popup, R.id.EnterNote);
        ((EditText) dialog.findViewById(R.id.EnterNoteEdt)).setText("Lactose free");
        // Saving a note swaps the "enter note" prompt for the note's text.
        tap(dialog, R.id.save_note);
        assertEquals("Lactose free", byID(id).getReminder_Note());
        assertTrue(shown(popup.findViewById(R.id.noteValue)));
        assertEquals("Lactose free", text(popup.getWindow().getDecorView(), R.id.noteValue));
        assertFalse(shown(popup.findViewById(R.id.EnterNote)));

        dialog = dialogOf(popup, R.id.noteValue);
        ((EditText) dialog.findViewById(R.id.EnterNoteEdt)).setText("");
        // An empty note leaves the stored note as it was but hides it on screen and shows the
        // prompt again.
        tap(dialog, R.id.save_note);
        assertEquals("Lactose free", byID(id).getReminder_Note());
        assertFalse(shown(popup.findViewById(R.id.noteValue)));
        assertTrue(shown(popup.findViewById(R.id.EnterNote)));
    }

    @Test
    public void deletedReminderLeavesStorageAndTodayList() {
        MainActivity main = startMain();
        addReminder(main, "Buy milk");
        addReminder(main, "Call Ann");
        String id = stored("Call Ann").getReminder_ID();
        Task_Popup popup = openPopup(stored("Call Ann"));
        // Deleting removes the reminder from storage, closes the popup, and leaves only "Buy milk"
        // in a fresh today list.
        click(popup, R.id.delete_Reminder);

        assertNull(byID(id));
        assertTrue(popup.isFinishing());
        RecyclerView list = startMain().findViewById(R.id.today_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Buy milk", text(row(list, 0), R.id.today_heading));
    }
}
