/*
 * Shows a horizontal strip of seven days, Sunday to Saturday, for a week chosen relative to the
 * current one. Next and previous buttons move that offset and rebuild the strip with a new
 * adapter. The adapter gets a callback and today's day of the month. When the callback responds, a
 * WeekBodyFragment for the date it is given replaces whatever is in the week body container.
 */
package com.valtavo.shareedo.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.Services.WeekFragmentCommunication;
import com.valtavo.shareedo.adapters.WeekHeadDatesAdapter;
import com.valtavo.shareedo.childFragment.WeekBodyFragment;
import com.valtavo.shareedo.models.WeekHeadDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WeekFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<WeekHeadDTO> mDataSet;
    private WeekHeadDatesAdapter weekHeadDatesAdapter;
    private ImageButton mNeextWeek,mPrevWeek;
    private String[] weekDays;
    /**
     * Offset in weeks from the current week: 0 is this week, -1 last week and 2 two weeks ahead.
     * The buttons change it with no limit either way.
     */
    private int weekValue = 0;
    private int currentDateId = 0;

    public static WeekFragment create() {
        return new WeekFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_week;
    }

    @Override
    public void inOnCreateView(View v, @Nullable ViewGroup container, Bundle savedInstanceState) {

        mRecyclerView = v.findViewById(R.id.week_headRecycler);
        mNeextWeek = v.findViewById(R.id.nextButton);
        mPrevWeek= v.findViewById(R.id.prevButton);

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(),LinearLayout.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Sunday-first labels; generateWeek pairs index i with the i-th day after the week's
        // Sunday, so the order must stay the same.
        weekDays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        generateWeek(weekValue);

        mNeextWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekValue++;
                generateWeek(weekValue);
            }
        });

       mPrevWeek.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               weekValue--;
               generateWeek(weekValue);
           }
       });

    }


    private void generateWeek(int week){

        mDataSet = new ArrayList<>();

        Calendar calendar =Calendar.getInstance();
        // Moves to the Sunday of the current week. The week is taken to start on Sunday whatever
        // the default locale says, so the Sunday is never the one after today.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        // Moves by whole weeks, for example -7 days for week -1, and Calendar carries the change
        // across months and years.
        calendar.add(Calendar.DATE,week*7);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String currentDate = dateFormat.format(Calendar.getInstance().getTime());
        String[] separateDate = currentDate.split("/");
        // Only today's day of the month goes to the adapter, as two digits, for example "07".
        String todayDate = separateDate[2];

        for(int i=0; i < 7; i++ ){

             // Each date is formatted as yyyy/MM/dd before the calendar moves one day forward, so
             // seven passes cover Sunday through Saturday.
             String formattedDate = dateFormat.format(calendar.getTime());

             WeekHeadDTO weekHeadDTO = new WeekHeadDTO(formattedDate,weekDays[i]);

             mDataSet.add(weekHeadDTO);

             calendar.add(Calendar.DAY_OF_MONTH,1);

        }

        // A new adapter on each call replaces the previous week's items rather than updating them.
        weekHeadDatesAdapter = new WeekHeadDatesAdapter(getContext(), mDataSet,communication,todayDate);
        mRecyclerView.setAdapter(weekHeadDatesAdapter);


    }

    /**
     * Passed to each head adapter; respond makes a new body fragment with the given date in its
     * arguments under "WEEKDATE".
     */
    WeekFragmentCommunication communication = new WeekFragmentCommunication() {
        @Override
        public void respond(int position, String weekDate) {

            WeekBodyFragment weekBodyFragment = new WeekBodyFragment();

            Bundle bundle = new Bundle();
            bundle.putString("WEEKDATE",weekDate);

            // Arguments are set before the transaction, and replace removes any body already shown
            // in weekBody, so only one date's body is visible at a time.
            weekBodyFragment.setArguments(bundle);

            // pass weekDate to child fragment
            getFragmentManager().beginTransaction().replace(R.id.weekBody,weekBodyFragment)
                    .commit();
        }
    };

}
