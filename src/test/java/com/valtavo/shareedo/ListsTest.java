/*
 * Drives the today, week and month list pages through the real activity and checks what their rows
 * show. Reminders are added through the title field, edited with UpdateTask, and the lists
 * reloaded by tapping showTasks or switching tabs. row() and scrollUntilReused take over
 * RecyclerView layout, so that rows beyond the small test window can be read and reused row views
 * can be checked for data left over from an earlier reminder.
 */
package com.valtavo.shareedo;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.realm.UpdateTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static com.valtavo.shareedo.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row of the list; a list the small window cuts short is laid out taller first. */
    private static View row(RecyclerView list, int position) {
        // Only when the row is not bound: the list is laid out again at an exact 2000 px height
        // and asked a second time. If the row is still missing, reading itemView throws.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 2000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out two rows high and scrolls until the view is bound to a later row. */
    private static int scrollUntilReused(RecyclerView list, View view) {
        // A list two rows tall binds only a few holders, so scrolling forces views to be reused
        // for later rows.
        int height = 2 * view.getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + height);
        // Scrolls one row height at a time until the view is back in the list at a non-zero
        // adapter position, for at most 20 steps.
        for (int i = 0; i < 20 && (view.getParent() != list || list.getChildAdapterPosition(view) == 0); i++) {
            list.scrollBy(0, view.getHeight());
        }
        // Fails when 20 scrolls did not rebind the view. The returned position lets the caller
        // name the expected reminder, "Task " + position.
        assertSame(list, view.getParent());
        return list.getChildAdapterPosition(view);
    }

    /**
     * Titles run from "Task 0" to "Task count-1", all dated today, in the order they were added.
     */
    private static MainActivity withReminders(int count) {
        MainActivity activity = startMain();
        for (int i = 0; i < count; i++) {
            addReminder(activity, "Task " + i);
        }
        return activity;
    }

    private static MainActivity tab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
        return activity;
    }

    /**
     * The card's default background colour; the week header marks its selected day with
     * Color.BLUE.
     */
    private static int background(View card) {
        return ((CardView) card).getCardBackgroundColor().getDefaultColor();
    }

    /** Day numbers of the seven days from the Sunday of the week `weeks` weeks from now. */
    private static String weekNumbers(int weeks) {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so 1 - DAY_OF_WEEK steps back to
        // Sunday. On a Wednesday (4) with weeks = 1 the offset is 7 + 1 - 4 = 4, which is the next
        // Sunday.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7 * weeks + 1 - day.get(Calendar.DAY_OF_WEEK));
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
            numbers.append(new SimpleDateFormat("dd").format(day.getTime())).append(' ');
        }
        return numbers.toString();
    }

    /**
     * Produces the same "dd " format as weekNumbers, so the two strings can be compared whole.
     */
    private static String shownNumbers(RecyclerView head) {
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            numbers.append(text(row(head, i), R.id.week_dates)).append(' ');
        }
        return numbers.toString();
    }

    @Test
    public void todayListShowsHeaderAndOneCardPerReminder() {
        MainActivity activity = startMain();
        addReminder(activity, "Pay rent");
        addReminder(activity, "Call mum");
        String rent = stored("Pay rent").getReminder_ID();
        UpdateTask update = new UpdateTask();
        update.updateStatus(activity, rent, "Abort");
        update.updateNote(activity, rent, "Before noon");
        update.updateDateTime(activity, rent, day(0) + " 07:15 PM");
        // Tapping showTasks builds a new task screen, so the lists read the UpdateTask edits; the
        // lists on screen are not updated by UpdateTask calls alone.
        click(activity, R.id.showTasks);

        View screen = activity.getWindow().getDecorView();
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), text(screen, R.id.today_Day));
        assertEquals(day(0), text(screen, R.id.today_Date));
        RecyclerView list = activity.findViewById(R.id.today_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        String date = new SimpleDateFormat("yyyy MMM dd").format(new Date());

        // Rows follow the order the reminders were added. The card shows the date part as "yyyy
        // MMM dd" and splits the time into "07:15" and "PM".
        View first = row(list, 0);
        assertEquals("Pay rent", text(first, R.id.today_heading));
        assertEquals("Abort", text(first, R.id.status));
        assertEquals(date, text(first, R.id.task_date));
        assertEquals("07:15", text(first, R.id.alarmTime));
        assertEquals("PM", text(first, R.id.alarm_AM_PM));
        assertEquals("Before noon", text(first, R.id.note));
        // The status tag is tinted red for "Abort" and tinted with the background colour for
        // "NEW".
        assertEquals(ContextCompat.getColor(activity, R.color.red),
                first.findViewById(R.id.status).getBackgroundTintList().getDefaultColor());

        View second = row(list, 1);
        assertEquals("Call mum", text(second, R.id.today_heading));
        assertEquals("NEW", text(second, R.id.status));
        assertEquals(date, text(second, R.id.task_date));
        assertEquals("", text(second, R.id.alarmTime));
        assertEquals("", text(second, R.id.note));
        assertEquals(ContextCompat.getColor(activity, R.color.background),
                second.findViewById(R.id.status).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void recycledTodayCardKeepsNoFieldOfEarlierReminder() {
        MainActivity activity = withReminders(10);
        String first = stored("Task 0").getReminder_ID();
        new UpdateTask().updateNote(activity, first, "Before noon");
        new UpdateTask().updateDateTime(activity, first, day(0) + " 07:15 PM");
        click(activity, R.id.showTasks);
        RecyclerView list = activity.findViewById(R.id.today_recycler);
        View card = row(list, 0);
        assertEquals("Before noon", text(card, R.id.note));

        int position = scrollUntilReused(list, card);
        assertEquals("Task " + position, text(card, R.id.today_heading));
        assertEquals("", text(card, R.id.note));
        assertEquals("", text(card, R.id.alarmTime));
    }

    @Test
    public void weekViewHighlightsTodayMovesByWeeksAndListsTappedDay() {
        // Subtracting 1 gives 0 for Sunday through 6 for Saturday, the header's row index. other
        // is the next day, wrapping Saturday (6) to Sunday (0), so it stays in the shown week: on
        // a Saturday other - today is -6, that week's Sunday.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        int other = today == 6 ? 0 : today + 1;
        MainActivity activity = startMain();
        addReminder(activity, "Today task");
        addReminder(activity, "Other task");
        // Moving this reminder to the other day means today's week list holds only "Today task".
        new UpdateTask().updateDateTime(activity, stored("Other task").getReminder_ID(), day(other - today) + " 09:30 AM");
        click(activity, R.id.showTasks);
        tab(activity, 1);

        RecyclerView head = activity.findViewById(R.id.week_headRecycler);
        assertEquals(7, head.getAdapter().getItemCount());
        assertEquals(weekNumbers(0), shownNumbers(head));
        String[] names = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], text(row(head, i), R.id.week_days));
            // Exactly one header card is blue: the one for today.
            assertEquals(i == today, background(row(head, i)) == Color.BLUE);
        }
        View body = activity.findViewById(R.id.weekBody);
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), text(body, R.id.week_days));
        assertEquals(day(0), text(body, R.id.week_values));
        RecyclerView list = body.findViewById(R.id.week_content_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Today task", text(row(list, 0), R.id.weekTitleTask));

        // Tapping a header day makes it the only blue card, with the others white, and loads that
        // day's date and reminders into the body.
        row(head, other).performClick();
        idle();
        for (int i = 0; i < 7; i++) {
            assertEquals(i == other ? Color.BLUE : Color.WHITE, background(row(head, i)));
        }
        assertEquals(day(other - today), text(body, R.id.week_values));
        list = body.findViewById(R.id.week_content_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Other task", text(row(list, 0), R.id.weekTitleTask));
        Calendar otherDay = Calendar.getInstance();
        otherDay.add(Calendar.DATE, other - today);
        // The date-time line is the date as "yyyy MMM dd", four spaces, then the time with AM/PM.
        assertEquals(new SimpleDateFormat("yyyy MMM dd").format(otherDay.getTime()) + "    09:30 AM",
                text(row(list, 0), R.id.weekDateTime));

        // Next and previous move by whole weeks: one next and then two previous clicks end one
        // week before the current week.
        click(activity, R.id.nextButton);
        assertEquals(weekNumbers(1), shownNumbers(head));
        click(activity, R.id.prevButton);
        click(activity, R.id.prevButton);
        assertEquals(weekNumbers(-1), shownNumbers(head));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void weekStartsOnSundayWhereTheLocaleStartsItOnMonday() {
        MainActivity activity = tab(startMain(), 1);
        assertEquals(weekNumbers(0), shownNumbers(activity.findViewById(R.id.week_headRecycler)));
    }

    @Test
    public void checkingWeekRowAndTappingCloseDeletesReminder() {
        MainActivity activity = startMain();
        addReminder(activity, "Keep");
        addReminder(activity, "Drop");
        tab(activity, 1);
        RecyclerView list = activity.findViewById(R.id.week_content_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        View drop = row(list, 1);
        // The close button stays hidden until the row's check box is checked.
        assertFalse(shown(drop.findViewById(R.id.imageButton)));

        drop.findViewById(R.id.radioTask).performClick();
        assertTrue(shown(drop.findViewById(R.id.imageButton)));
        // Two taps on the same close button still remove only "Drop"; "Keep" survives in storage
        // and in the list.
        drop.findViewById(R.id.imageButton).performClick();
        drop.findViewById(R.id.imageButton).performClick();
        idle();

        assertEquals("Reminder Deleted Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, remindersOn(day(0)).size());
        assertEquals("Keep", remindersOn(day(0)).get(0).getReminder_Title());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Keep", text(row(list, 0), R.id.weekTitleTask));
    }

    @Test
    public void recycledWeekRowStartsUncheckedAndDeletesOnlyItsReminder() {
        MainActivity activity = tab(withReminders(10), 1);
        RecyclerView list = activity.findViewById(R.id.week_content_recycler);
        View view = row(list, 0);
        view.findViewById(R.id.radioTask).performClick();

        int position = scrollUntilReused(list, view);
        assertFalse(((CheckBox) view.findViewById(R.id.radioTask)).isChecked());
        assertFalse(shown(view.findViewById(R.id.imageButton)));
        view.findViewById(R.id.radioTask).performClick();
        view.findViewById(R.id.imageButton).performClick();
        idle();
        assertNotNull(stored("Task 0"));
        assertNull(stored("Task " + position));
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void monthViewListsRemindersOfPickedDay() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity activity = startMain();
        addReminder(activity, "Dentist");
        addReminder(activity, "Today only");
        ReminderVM dentist = stored("Dentist");
        new UpdateTask().updateStatus(activity, dentist.getReminder_ID(), "In Progress");
        // Dentist moves to a far date, so the month list for the day selected at start shows only
        // "Today only".
        new UpdateTask().updateDateTime(activity, dentist.getReminder_ID(), "2030/03/07 10:15 AM");
        tab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.month_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        CalendarView calendar = activity.findViewById(R.id.calendarView);
        // Reflection fetches the listener registered on the CalendarView and calls it as a day
        // pick would. Month 2 is zero-based, so it means March, matching "2030 Mar 07".
        Field field = CalendarView.class.getDeclaredField("mDelegate");
        field.setAccessible(true);
        Object delegate = field.get(calendar);
        // The listener lives in the concrete delegate (e.g. CalendarViewMaterialDelegate).
        field = delegate.getClass().getDeclaredField("mOnDateChangeListener");
        field.setAccessible(true);
        ((CalendarView.OnDateChangeListener) field.get(delegate)).onSelectedDayChange(calendar, 2030, 2, 7);
        idle();

        // The list is looked up again after the pick before its new contents are read.
        list = activity.findViewById(R.id.month_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = row(list, 0);
        assertEquals("Dentist", text(card, R.id.month_heading));
        // Same layout as the week list: "yyyy MMM dd", four spaces, the time, and the status in
        // its own view.
        assertEquals("2030 Mar 07    10:15 AM", text(card, R.id.month_dateTime));
        assertEquals("In Progress", text(card, R.id.month_status));
    }
}
