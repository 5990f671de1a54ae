/*
 * Steps shared by the Robolectric tests: starting MainActivity, driving it by clicks, and reading
 * storage back through FetchHelper on the default Realm. Each UI step ends with idle(), which runs
 * queued main-looper work such as fragment commits, so the assertions that follow see the settled
 * screen.
 */
package com.valtavo.shareedo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;


import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.popup.Task_Popup;
import com.valtavo.shareedo.realm.FetchHelper;
import com.valtavo.shareedo.realmModel.AlarmDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the app started as a user starts it, and reads through FetchHelper. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Uses the same "yyyy/MM/dd" key that MainActivity writes. Calendar.add rolls over month and
     * year ends, so day(1) on Dec 31 gives Jan 1 of the next year.
     */
    static String day(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Types the title and taps Add, as a user does. */
    static void addReminder(MainActivity activity, String title) {
        ((EditText) activity.findViewById(R.id.newReminderTitle)).setText(title);
        activity.findViewById(R.id.addReminder).performClick();
        idle();
    }

    /**
     * A new FetchHelper on each call selects the rows for that date, then justRefresh returns them
     * as ReminderVM objects.
     */
    static ArrayList<ReminderVM> remindersOn(String date) {
        FetchHelper helper = new FetchHelper(Realm.getDefaultInstance());
        helper.selectFromDB(date);
        return helper.justRefresh();
    }

    /**
     * Searches today, tomorrow and yesterday in that order and returns the first title match.
     * Tests use the null result to prove that a reminder was deleted.
     */
    static ReminderVM stored(String title) {
        for (String date : new String[]{day(0), day(1), day(-1)}) {
            for (ReminderVM reminder : remindersOn(date)) {
                if (reminder.getReminder_Title().equals(title)) {
                    return reminder;
                }
            }
        }
        return null;
    }

    static AlarmDatabase byID(String reminderID) {
        return new FetchHelper(Realm.getDefaultInstance()).selectFromDBByID(reminderID);
    }

    /** Opens Task_Popup with the intent the lists start it with. */
    static Task_Popup openPopup(ReminderVM reminder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Task_Popup.class);
        // The reminder travels under the "value" extra as a Serializable.
        intent.putExtra("value", reminder);
        Task_Popup popup = Robolectric.buildActivity(Task_Popup.class, intent).setup().get();
        idle();
        return popup;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
