/*
 * Shows a calendar and, below it, the reminders stored for the selected day. A Realm instance is
 * opened when the view is created and closed when it is destroyed. Every FetchHelper built while
 * loading reminders shares that instance. Each load clears the shared list, fills it from the
 * database for a yyyy/MM/dd date string, and builds a new adapter around it. Calendar picks are
 * padded into that same format, so they match the date text used for today.
 */
package com.valtavo.shareedo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.adapters.MonthRecycleAdapter;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.realm.FetchHelper;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class MonthFragment extends BaseFragment {

    private CalendarView mCalendarView;

    private RecyclerView mMonthRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Refilled on every load and handed to each new adapter; as filled here it holds only
     * ReminderVM entries.
     */
    private ArrayList<Object> mListItems = new ArrayList<>();

    private MonthRecycleAdapter mMonthAdapter;
    FetchHelper helper;

    /**
     * Parts of the picked date, padded to two digits so mSelectedDate has the same yyyy/MM/dd form
     * as formattedDate.
     */
    private String mYear, mMonth, mDay , mSelectedDate;
    private String formattedDate;

    Realm realm;

    public static MonthFragment create() {
        return new MonthFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_month;
    }

    @Override
    public void inOnCreateView(View v, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Stays open until onDestroyView, since each FetchHelper made in assignReminder queries
        // through it.
        realm = Realm.getDefaultInstance();

        mCalendarView = v.findViewById(R.id.calendarView);

        mMonthRecyclerView = v.findViewById(R.id.month_recyclerview);

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        formattedDate = dateFormat.format(date);

        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(@NonNull CalendarView calenderView, int year, int month, int day) {
                mYear = String.valueOf(year);
                // month is zero-based
                String tmonth = String.valueOf(month+1);
                String tDay = String.valueOf(day);

                // Month 2 becomes "3" and then "03"; month 11 becomes "12" and is left as is.
                if(month + 1 < 10)
                {
                    mMonth = "0"+tmonth;
                }else{
                    mMonth = tmonth;
                }

                if(day < 10)
                {
                    mDay = "0"+tDay;
                }else{
                    mDay = tDay;
                }

                // With month 2 and day 5 this ends in "/03/05".
                mSelectedDate = mYear+"/"+mMonth+"/"+mDay;

                // The adapter notified here is the one from the previous load; setMonthAdapter
                // then replaces it with one built on the new list.
                runLayoutAnimation();
                setMonthAdapter(mSelectedDate);

            }
        });

      // Shows today's reminders first, which also sets the adapter that runLayoutAnimation needs
      // before any date is picked.
      setMonthAdapter(formattedDate);

    }

    /**
     * Loads the list, then makes a new layout manager and a new adapter on each call instead of
     * updating the current ones.
     */
    private void setMonthAdapter(String selectedDate) {

        assignReminder(selectedDate);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL,false);
        mMonthRecyclerView.setLayoutManager(mLayoutManager);
        mMonthRecyclerView.setHasFixedSize(true);
        mMonthAdapter = new MonthRecycleAdapter(getActivity(),mListItems);
        mMonthRecyclerView.setAdapter(mMonthAdapter);
    }

    private void runLayoutAnimation() {

        final Context context = mMonthRecyclerView.getContext();
       LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context
               ,R.anim.layout_animation_fall_down);

        mMonthRecyclerView.setLayoutAnimation(controller);
        // getAdapter is non-null here because inOnCreateView sets an adapter before any date
        // change can fire.
        mMonthRecyclerView.getAdapter().notifyDataSetChanged();
        mMonthRecyclerView.scheduleLayoutAnimation();

    }



    /**
     * Clears the list first so that repeated loads don't add to older results. selectFromDB gets
     * the date before justRefresh is read.
     */
    void assignReminder(String date){

        mListItems.clear();

        helper = new FetchHelper(realm);

        helper.selectFromDB(date);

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


        // Loads today's date again, so on return the list shows today's reminders whatever day was
        // picked before.
        setMonthAdapter(formattedDate);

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
