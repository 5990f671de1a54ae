/*
 * Checks MainActivity as a user drives it: the start screen and switching between frames, adding
 * reminders from the title field, and keeping the tab selection, pager page and title text in
 * step. All steps go through AppTestSupport, so each click is followed by a main-looper idle.
 */
package com.valtavo.shareedo;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valtavo.shareedo.FrameFragments.StatusFragment;
import com.valtavo.shareedo.FrameFragments.TaskFragment;
import com.valtavo.shareedo.models.ReminderVM;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.valtavo.shareedo.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment frame(MainActivity activity) {
        // The fragment currently held by mainFrame, showing which screen is displayed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    @Test
    public void startsOnTaskScreenAndSwitchesToStatusAndBack() {
        MainActivity activity = startMain();
        assertTrue(frame(activity) instanceof TaskFragment);
        // The task screen opens on TODAY, with the tabs in TODAY, WEEK, MONTH order.
        assertEquals("TODAY", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("TODAY", tabs.getTabAt(0).getText().toString());
        assertEquals("WEEK", tabs.getTabAt(1).getText().toString());
        assertEquals("MONTH", tabs.getTabAt(2).getText().toString());

        click(activity, R.id.showStatus);
        assertTrue(frame(activity) instanceof StatusFragment);
        click(activity, R.id.showTasks);
        assertTrue(frame(activity) instanceof TaskFragment);
    }

    @Test
    public void addsReminderForTodayAndListsIt() {
        MainActivity activity = startMain();
        // Surrounding spaces must be trimmed before storing.
        addReminder(activity, "  Buy milk ");
        addReminder(activity, "Call Ann");

        ArrayList<ReminderVM> today = remindersOn(day(0));
        assertEquals(2, today.size());
        // Index 0 is the first reminder added; the read keeps the order of adding here.
        ReminderVM added = today.get(0);
        assertEquals("Buy milk", added.getReminder_Title());
        assertEquals("NEW", added.getReminder_Status());
        assertEquals(day(0), added.getReminder_Date());
        assertEquals(day(0), added.getReminder_createdDate());
        assertEquals("", added.getReminder_DateTime());
        // Throws, failing the test, if the notification ID is not decimal int text.
        Integer.parseInt(added.getNotification_ID());
        assertNotEquals(added.getReminder_ID(), today.get(1).getReminder_ID());
        assertEquals("", ((TextView) activity.findViewById(R.id.newReminderTitle)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.today_recycler);
        assertEquals(2, list.getAdapter().getItemCount());

        // A whitespace-only title stores nothing and shows the prompt toast instead.
        addReminder(activity, "   ");
        assertEquals(2, remindersOn(day(0)).size());
        assertEquals("Please enter a title first.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsAndSwipesSetTitleAndPage() {
        MainActivity activity = startMain();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.am_view_pager);
        TextView title = activity.findViewById(R.id.title);

        // Selecting a tab moves the pager and the title.
        tabs.getTabAt(1).select();
        idle();
        assertEquals("WEEK", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        // Moving the pager moves the tab selection and the title, so they stay in step in both
        // directions.
        pager.setCurrentItem(2);
        idle();
        assertEquals("MONTH", title.getText().toString());
        assertEquals(2, tabs.getSelectedTabPosition());

        tabs.getTabAt(0).select();
        idle();
        assertEquals("TODAY", title.getText().toString());
        assertEquals(0, pager.getCurrentItem());
    }
}
