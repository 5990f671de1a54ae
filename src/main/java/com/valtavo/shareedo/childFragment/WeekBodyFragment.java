/*
 * Shows the reminders for the one date passed in the fragment arguments under WEEKDATE, with that
 * date's weekday name and the date itself above the list. assignReminder refills the shared
 * mListItems from FetchHelper. A WeekBodyAdapter over that same list is attached when the view is
 * created and again on every resume. The Realm instance opened with the view is closed when the
 * view is destroyed.
 */
package com.valtavo.shareedo.childFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.adapters.WeekBodyAdapter;
import com.valtavo.shareedo.fragment.BaseFragment;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.realm.FetchHelper;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekBodyFragment extends BaseFragment {
    private RecyclerView mRecycler;
    /**
     * This same object goes to every adapter this fragment creates, so adapter deletions and the
     * clear in assignReminder act on one list.
     */
    private ArrayList<Object> mListItems = new ArrayList<>();
    private static final int REMINDER_PER_AD = 3;
    TextView mDay, value;
    String mWeekDate;
    Realm realm;
    RealmChangeListener realmChangeListener;
    FetchHelper helper;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_week_body;
    }

    @Override
    public void inOnCreateView(final View view, ViewGroup container, Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        // Expects a yyyy/MM/dd string, which stetDay parses and the reminder query receives.
        mWeekDate = getArguments().getString("WEEKDATE");
        mDay = view.findViewById(R.id.week_days);
        value = view.findViewById(R.id.week_values);
        mRecycler = view.findViewById(R.id.week_content_recycler);
        stetDay(mWeekDate);
        value.setText(mWeekDate);
        assignReminder();

        WeekBodyAdapter weekDataAdapter = new WeekBodyAdapter(getContext(), mListItems);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(weekDataAdapter);
    }

    /**
     * Loads the fall-down layout animation, forces every row to rebind, and schedules the
     * animation so the rows play it on the next layout pass.
     */
    private void runLayoutAnimation() {
        final Context context = mRecycler.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        mRecycler.setLayoutAnimation(controller);
        mRecycler.getAdapter().notifyDataSetChanged();
        mRecycler.scheduleLayoutAnimation();
    }

    private void stetDay(String dates) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date d = null;
        try {
            d = sdf.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // EEEE gives the full weekday name in the default locale, such as Monday.
        String dayOfWeek = new SimpleDateFormat("EEEE").format(d);
        mDay.setText(dayOfWeek);
    }

    void assignReminder() {
        /*
         * code to set Reminder list
         * */
        mListItems.clear();
        // selectFromDB receives the date before justRefresh returns the reminders that are copied
        // into the list.
        helper = new FetchHelper(realm);
        helper.selectFromDB(mWeekDate);
        List<ReminderVM> reminders = helper.justRefresh();
        for (ReminderVM reminderVM : reminders) {
            mListItems.add(reminderVM);
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // onResume also runs right after view creation, so on first show the list is loaded twice;
        // later resumes reload it so that reminders changed while the fragment was paused appear.
        assignReminder();
        WeekBodyAdapter weekDataAdapter = new WeekBodyAdapter(getContext(), mListItems);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter over the refilled list replaces the previous one, so every row is bound
        // afresh.
        mRecycler.setAdapter(weekDataAdapter);

    }

    /**
     * Closes the Realm instance opened in inOnCreateView; the next view opens its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

}
