/*
 * Checks the Status screen and the ProfileStatus counts. seed stores reminders dated today
 * directly through AddNewTask, with no taps, and statusScreen opens the screen from MainActivity.
 * The checks read the total line, each grid cell and the rating's text and colour. The rating
 * tests pin the thresholds with worked ratios of Completed to reminders that are not Abort: 4 of 5
 * gives Outstanding, while 25 of 51, no reminders at all, and only aborted reminders each give
 * Good.
 */
package com.valtavo.shareedo;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.realm.AddNewTask;
import com.valtavo.shareedo.realm.ProfileStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static com.valtavo.shareedo.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    /** Stores `count` reminders for today with this status, through AddNewTask. */
    private static void seed(String status, int count) {
        for (int i = 0; i < count; i++) {
            // Titles carry the status and the index, such as "Completed 1", and each id is a fresh
            // random UUID, so no two seeded reminders collide.
            ReminderVM reminder = new ReminderVM();
            reminder.setReminder_ID(UUID.randomUUID().toString());
            reminder.setReminder_Title(status + " " + i);
            reminder.setReminder_Status(status);
            reminder.setReminder_Date(day(0));
            new AddNewTask().addTask(RuntimeEnvironment.getApplication(), reminder);
        }
    }

    /** Starts the app, taps Status and returns the screen. */
    private static View statusScreen() {
        MainActivity activity = startMain();
        click(activity, R.id.showStatus);
        return activity.findViewById(R.id.mainFrame);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each grid cell as "title count percentage", cells separated by "|". */
    private static String cells(View screen) {
        GridView grid = screen.findViewById(R.id.status_GridView);
        StringBuilder cells = new StringBuilder();
        // Only the grid's laid-out child views are read; the four-cell strings asserted below show
        // that every status cell is a child here.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Title, count and percentage of one cell, such as "Completed 2 40%|" for 2 of 5
            // reminders.
            cells.append(text(cell, R.id.getStatusTitle)).append(' ').append(text(cell, R.id.getStatusCount))
                    .append(' ').append(text(cell, R.id.status_text)).append('|');
        }
        return cells.toString();
    }

    private static void assertRating(View screen, String rating, int colour) {
        TextView view = screen.findViewById(R.id.profileStatus);
        assertEquals(rating, view.getText().toString());
        // Compares the resolved colour value, not the resource id, with the colour the view shows
        // now.
        assertEquals(ContextCompat.getColor(view.getContext(), colour), view.getCurrentTextColor());
    }

    @Test
    public void statusScreenShowsTotalCellsAndRating() {
        seed("NEW", 1);
        seed("Completed", 2);
        seed("In Progress", 1);
        seed("Abort", 1);
        View screen = statusScreen();
        assertEquals("Total Reminder: 5", text(screen, R.id.total_reminder));
        // Percentages are taken over all five reminders, Abort included: 1 of 5 is 20% and 2 of 5
        // is 40%. The cell for the stored status "NEW" is titled "New".
        assertEquals("New 1 20%|Completed 2 40%|In Progress 1 20%|Abort 1 20%|", cells(screen));
        // 2 completed of 4 not aborted: exactly 50
        assertRating(screen, "Appreciable", R.color.orange);

        // The same fragment's view made again still shows four cells.
        FragmentManager manager = ((MainActivity) screen.getContext()).getSupportFragmentManager();
        Fragment status = manager.findFragmentById(R.id.mainFrame);
        // Detach and then attach with commitNow tear down and rebuild the same fragment's view at
        // once. Any count but four would mean the cells were added again, or lost, when the view
        // was rebuilt.
        manager.beginTransaction().detach(status).commitNow();
        manager.beginTransaction().attach(status).commitNow();
        assertEquals(4, ((GridView) status.getView().findViewById(R.id.status_GridView)).getAdapter().getCount());
    }

    @Test
    public void exactlyEightyPercentCompletedIsOutstanding() {
        seed("Completed", 4);
        seed("NEW", 1);
        // 4 Completed of 5 reminders, none aborted, is exactly 80.
        assertRating(statusScreen(), "Outstanding", R.color.green);
    }

    @Test
    public void fortyNinePercentCompletedIsGood() {
        // 25 of 51 is about 49.02, just below the 50 that the first test shows as Appreciable.
        seed("Completed", 25);
        seed("In Progress", 26);
        assertRating(statusScreen(), "Good", R.color.red);
    }

    @Test
    public void noRemindersGiveZerosAndGood() {
        View screen = statusScreen();
        assertEquals("Total Reminder: 0", text(screen, R.id.total_reminder));
        // With a total of zero, every percentage reads 0%.
        assertEquals("New 0 0%|Completed 0 0%|In Progress 0 0%|Abort 0 0%|", cells(screen));
        assertRating(screen, "Good", R.color.red);
    }

    @Test
    public void onlyAbortedRemindersGiveGood() {
        seed("Abort", 2);
        View screen = statusScreen();
        // Abort is 2 of 2, which is 100%. With no reminder left that is not aborted, the rating
        // falls to Good.
        assertEquals("New 0 0%|Completed 0 0%|In Progress 0 0%|Abort 2 100%|", cells(screen));
        assertRating(screen, "Good", R.color.red);
    }

    @Test
    public void profileStatusCountsExactStatusesOnly() {
        seed("NEW", 2);
        // "New" and lowercase "abort" count toward the total of 9 but toward no status, so
        // statuses match only when exact and case-sensitive.
        seed("New", 1);
        seed("Completed", 1);
        seed("In Progress", 3);
        seed("abort", 1);
        seed("Abort", 1);
        ProfileStatus status = new ProfileStatus();
        assertEquals(9, status.getTotal());
        assertEquals(2, status.getNewStatus());
        assertEquals(1, status.getCompleted());
        assertEquals(3, status.getInprogress());
        assertEquals(1, status.getAbort());
    }
}
