/*
 * Exercises the storage classes directly, without going through the UI, and reads results back
 * through remindersOn and byID. The tests cover filtering by date, unset fields coming back as
 * empty text, a date-time update moving a reminder to another day, and replacing and deleting
 * subtasks. Each test starts from its own reminder r1 on today's date.
 */
package com.valtavo.shareedo;

import android.content.Context;

import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.models.SubtaskVM;
import com.valtavo.shareedo.realm.AddNewTask;
import com.valtavo.shareedo.realm.UpdateTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static com.valtavo.shareedo.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RealmDataTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Adds a reminder with only ID, title and date set, as AddNewTask.addTask gets it. */
    private static void add(String id, String title, String date) {
        ReminderVM reminder = new ReminderVM();
        reminder.setReminder_ID(id);
        reminder.setReminder_Title(title);
        reminder.setReminder_Date(date);
        new AddNewTask().addTask(context(), reminder);
    }

    private static SubtaskVM subtask(String id, String value) {
        // Every subtask belongs to reminder r1; the tests tell them apart by ID and value.
        SubtaskVM subtask = new SubtaskVM();
        subtask.setReminder_ID("r1");
        subtask.setSubTask_ID(id);
        subtask.setSubtask_value(value);
        return subtask;
    }

    /** The stored subtask values of reminder r1, read back through FetchHelper. */
    private static String subtasks() {
        // Gives "id=value " pairs in stored order, so a whole list compares as one string.
        StringBuilder values = new StringBuilder();
        for (SubtaskVM subtask : remindersOn(day(0)).get(0).getReminder_subtask()) {
            values.append(subtask.getSubTask_ID()).append('=').append(subtask.getSubtask_value()).append(' ');
        }
        return values.toString();
    }

    @Test
    public void fetchHelperGivesOnlyTheAskedDateWithNullsAsEmptyText() {
        add("r1", "Today", day(0));
        // The reminder dated tomorrow must not appear in today's list.
        add("r2", "Tomorrow", day(1));

        ArrayList<ReminderVM> today = remindersOn(day(0));
        assertEquals(1, today.size());
        ReminderVM reminder = today.get(0);
        assertEquals("r1", reminder.getReminder_ID());
        assertEquals("Today", reminder.getReminder_Title());
        // Fields never set come back as "" rather than null, and the subtask list comes back empty
        // rather than null.
        assertEquals("", reminder.getReminder_Type());
        assertEquals("", reminder.getReminder_Note());
        assertEquals("", reminder.getReminder_Status());
        assertEquals("", reminder.getReminder_DateTime());
        assertEquals("", reminder.getNotification_ID());
        assertEquals("", reminder.getReminder_createdDate());
        assertTrue(reminder.getReminder_subtask().isEmpty());
        assertEquals("Tomorrow", remindersOn(day(1)).get(0).getReminder_Title());
        // An unknown ID gives null rather than an exception.
        assertNull(byID("unknown"));
    }

    @Test
    public void updateDateTimeMovesReminderToThatDay() {
        add("r1", "Dentist", day(0));
        // The date part of "yyyy/MM/dd hh:mm a" becomes the reminder's date, so it leaves today's
        // list.
        new UpdateTask().updateDateTime(context(), "r1", day(2) + " 10:30 AM");

        assertTrue(remindersOn(day(0)).isEmpty());
        ReminderVM moved = remindersOn(day(2)).get(0);
        assertEquals(day(2), moved.getReminder_Date());
        assertEquals(day(2) + " 10:30 AM", moved.getReminder_DateTime());
    }

    @Test
    public void addSubTaskReplacesTheStoredList() {
        add("r1", "Trip", day(0));
        new AddNewTask().addSubTask(context(), "r1", new ArrayList<>(Arrays.asList(subtask("s1", "Pack"), subtask("s2", "Tickets"))));
        assertEquals("s1=Pack s2=Tickets ", subtasks());

        // A second save leaves only s3: addSubTask replaces the stored list rather than appending
        // to it.
        new AddNewTask().addSubTask(context(), "r1", new ArrayList<>(Arrays.asList(subtask("s3", "Taxi"))));
        assertEquals("s3=Taxi ", subtasks());
    }

    @Test
    public void deleteSubTaskRemovesOnlyTheFirstWithThatId() {
        add("r1", "Trip", day(0));
        // Saved twice, as Task_Popup saves the whole list after each added subtask.
        new AddNewTask().addSubTask(context(), "r1", new ArrayList<>(Arrays.asList(subtask("s1", "Pack"))));
        new AddNewTask().addSubTask(context(), "r1",
                new ArrayList<>(Arrays.asList(subtask("s1", "Pack"), subtask("s1", "Bag"), subtask("s2", "Taxi"))));

        // Only the first entry with ID s1 ("Pack") goes. "Bag" keeps the same ID and stays, and
        // nothing remains from the first save.
        new AddNewTask().deleteSubTask(context(), subtask("s1", "Pack"));
        assertEquals("s1=Bag s2=Taxi ", subtasks());
    }
}
