/*
 * Shows a strip of week dates as cards with the day of the month and the weekday name, and reports
 * the chosen date to a WeekFragmentCommunication listener. Until the first tap, flag stays true,
 * and each bind highlights the card whose day matches formattedDate and reports that card. A tap
 * clears flag, records row_index and rebinds every card, so only the tapped card is blue.
 */
package com.valtavo.shareedo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.Services.WeekFragmentCommunication;
import com.valtavo.shareedo.models.WeekHeadDTO;

import java.util.ArrayList;

public class WeekHeadDatesAdapter extends RecyclerView.Adapter<WeekHeadDatesAdapter.MyViewHolder>{

    private Context mContext ;
    private ArrayList<WeekHeadDTO> mDates ;
    /**
     * Position of the tapped card, used for highlighting only after flag becomes false.
     */
    private int row_index = RecyclerView.NO_POSITION;
    private WeekFragmentCommunication weekFragmentCommunication;
    /**
     * True until the first card tap; decides which highlighting rule onBindViewHolder follows.
     */
    private boolean flag = true;
    private String formattedDate;

    public WeekHeadDatesAdapter(Context mContext, ArrayList<WeekHeadDTO> mDates, WeekFragmentCommunication weekFragmentCommunication, String formattedDate){
        this.mContext = mContext;
        this.mDates = mDates;
        this.weekFragmentCommunication = weekFragmentCommunication;
        this.formattedDate = formattedDate;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int i) {
        View mDate_View;
        mDate_View = LayoutInflater.from(parent.getContext()).inflate(R.layout.week_head_dates_tab,parent,false);
        return new WeekHeadDatesAdapter.MyViewHolder(mDate_View);

    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        final String datess = mDates.get(i).getWeekDates();
        String weekDays = mDates.get(i).getWeekDays();

        // Each date needs at least two slashes; for a yyyy/MM/dd value, arr[2] is the dd part,
        // such as 07.
        String[] arr = datess.split("/");
        String Day = arr[2];

        myViewHolder.mDates.setText(Day);
        myViewHolder.mDays.setText(weekDays);

        myViewHolder.mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = false;
                // The position is read at click time, since the one passed to this bind can be
                // stale after the list changes.
                row_index = myViewHolder.getAdapterPosition();
                weekFragmentCommunication.respond(myViewHolder.getAdapterPosition(), datess);
                // Rebinding every card lets the else branch below repaint the previously selected
                // card white.
                notifyDataSetChanged();
            }
        });

        if(flag){
            // This is an exact string match, so formattedDate must have the same digits as the
            // stored day, including any leading zero. Because this runs on every bind while flag
            // is true, respond fires again each time the matching card is rebound, for example
            // when it is scrolled back into view.
            if(formattedDate.equals(Day)){
                myViewHolder.mCard.setCardBackgroundColor(Color.BLUE);
                myViewHolder.mDates.setTextColor(Color.WHITE);
                myViewHolder.mDays.setTextColor(Color.WHITE);

                weekFragmentCommunication.respond(i, datess);
            }
        }else{
            if(row_index == i){
                myViewHolder.mCard.setCardBackgroundColor(Color.BLUE);
                myViewHolder.mDates.setTextColor(Color.WHITE);
                myViewHolder.mDays.setTextColor(Color.WHITE);

            }else{
                myViewHolder.mCard.setCardBackgroundColor(Color.WHITE);
                myViewHolder.mDates.setTextColor(Color.BLACK);
                myViewHolder.mDays.setTextColor(Color.BLACK);
            }

        }


    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mDates, mDays ;
        CardView mCard;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mCard = itemView.findViewById(R.id.week_card_dates);
            mDates = itemView.findViewById(R.id.week_dates);
            mDays = itemView.findViewById(R.id.week_days);

        }
    }
    public String getDate(String myDate){
        return myDate;
    }

}
