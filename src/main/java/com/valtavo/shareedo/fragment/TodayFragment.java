/*
 * Shows today's weekday name, today's date and a list of the reminders stored for that date.
 * Reminders are read through FetchHelper on a Realm instance that is opened with the view and
 * closed in onDestroyView. They are copied into a shared list that backs a new adapter. Loading
 * and adapter setup run on view creation and again on every resume.
 */
package com.valtavo.shareedo.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.adapters.TodayBodyAdapter;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.realm.FetchHelper;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class TodayFragment extends BaseFragment {

    TextView mDayToday , mDateToday;
    private RecyclerView mRecyler;
    private RecyclerView.LayoutManager layoutManager;
    private TodayBodyAdapter mTodayBodyAdapter;
    private ArrayList<Object> mListItems = new ArrayList<>();
    FetchHelper helper;
    String formattedDate;

    Realm realm;
    private static final int REMINDER_PER_AD = 3;


    public static TodayFragment create() {
        return new TodayFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_today;
    }

    @Override
    public void inOnCreateView(View v, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Kept open until onDestroyView; assignReminder builds its FetchHelper on it.
        realm = Realm.getDefaultInstance();

        mDayToday = v.findViewById(R.id.today_Day);
        mDateToday = v.findViewById(R.id.today_Date);
        mRecyler = v.findViewById(R.id.today_recycler);

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
         // Uses the same yyyy/MM/dd text as the query key in assignReminder and as the shown date.
         formattedDate = dateFormat.format(date);

        Date day = null;
        try {
            // Parses the text just made back into a Date at midnight of today, which "EEEE" then
            // turns into the full weekday name in the default locale.
            day = dateFormat.parse(formattedDate);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        String tDay = dayFormat.format(day);

        mDayToday.setText(tDay);
        mDateToday.setText(formattedDate);

       // Fills the list before the adapter is built, so the first layout already holds today's
       // items.
       assignReminder();

        mRecyler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(),LinearLayout.VERTICAL,false);

        mRecyler.setLayoutManager(layoutManager);

        mTodayBodyAdapter = new TodayBodyAdapter(getContext(),mListItems);
        mRecyler.setAdapter(mTodayBodyAdapter);
    }

    /**
     * Clears the list and refills it with the rows FetchHelper returns after selectFromDB is
     * called with today's date.
     */
    void assignReminder(){

        mListItems.clear();

        helper = new FetchHelper(realm);

        helper.selectFromDB(formattedDate);

        ArrayList<ReminderVM> my = helper.justRefresh();

        Iterator<ReminderVM> reminderIter = my.iterator();

        while (reminderIter.hasNext()){

            ReminderVM reminderVM = reminderIter.next();

            mListItems.add(reminderVM);
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        // Repeats the load and adapter setup on each resume so the list is rebuilt from the
        // database; on first display this runs right after inOnCreateView did the same.
        assignReminder();

        mRecyler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(),LinearLayout.VERTICAL,false);

        mRecyler.setLayoutManager(layoutManager);

        mTodayBodyAdapter = new TodayBodyAdapter(getContext(),mListItems);
        mRecyler.setAdapter(mTodayBodyAdapter);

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
