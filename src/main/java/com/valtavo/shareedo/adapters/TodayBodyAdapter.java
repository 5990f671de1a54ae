/*
 * Binds a mixed list of Objects to today's task cards and fills only the ReminderVM entries. Each
 * card shows title, status, date, time, AM/PM marker and note, and tapping the card opens
 * Task_Popup with that reminder. Every row uses a TodayViewHolder whatever the item, and the
 * caller's list is read directly. Each field goes through CheckValue.hasValue before it is
 * written. The date comes from its own getter, while time and marker are cut from the combined
 * date-time string.
 */
package com.valtavo.shareedo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.constant.CheckValue;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.popup.Task_Popup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TodayBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Held by reference, so positions and counts come straight from the caller's list.
     */
    ArrayList<Object> mReminderDB;

    public TodayBodyAdapter(Context context,ArrayList<Object> input){
        mContext = context;
        mReminderDB = input;

    }

    class TodayViewHolder extends RecyclerView.ViewHolder {

        TextView mHeading,mDate,mTime,mAM_PM,mNote;
        CardView mCardView;
        Button mStatus;

        public TodayViewHolder(View itemView) {
            super(itemView);
            mHeading = itemView.findViewById(R.id.today_heading);
            mCardView =  itemView.findViewById(R.id.today_cardview);
            mStatus = itemView.findViewById(R.id.status);
            mDate = itemView.findViewById(R.id.task_date);
            mTime = itemView.findViewById(R.id.alarmTime);
            mAM_PM = itemView.findViewById(R.id.alarm_AM_PM);
            mNote = itemView.findViewById(R.id.note);
        }
    }

    class TodayAdViewHolder extends RecyclerView.ViewHolder{

        public TodayAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_body_tab,parent,false);
        // Every view type gets the same card and holder, and the cast in onBindViewHolder depends
        // on that.
        return new TodayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Items other than ReminderVM are not bound. The cast below holds because
        // onCreateViewHolder creates only TodayViewHolder.
        if(mReminderDB.get(position) instanceof ReminderVM){

            TodayViewHolder todayViewHolder = (TodayViewHolder)holder;

            final ReminderVM mDB = (ReminderVM)mReminderDB.get(position);

            // Each field below is written only when hasValue returns true for it. Otherwise it
            // is emptied, so a recycled card does not keep its earlier text.
            CheckValue checkValue = CheckValue.getInstance();

            if(checkValue.hasValue(mDB.getReminder_Title()))
                todayViewHolder.mHeading.setText(mDB.getReminder_Title());
            else
                todayViewHolder.mHeading.setText("");

            // The status "Abort" tints the button red, and any other non-empty status uses the
            // background color.
            if(checkValue.hasValue(mDB.getReminder_Status())){
                if(mDB.getReminder_Status().equals("Abort")){
                    todayViewHolder.mStatus.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.red));
                    todayViewHolder.mStatus.setText(mDB.getReminder_Status());
                }else{
                    todayViewHolder.mStatus.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.background));
                    todayViewHolder.mStatus.setText(mDB.getReminder_Status());
                }
            }else{
                todayViewHolder.mStatus.setText("");
            }
            // The date, stored as yyyy/MM/dd, is shown again as year, short month name and day,
            // with month names from the default locale.
            if(checkValue.hasValue(mDB.getReminder_Date())){
                //Convert Format DateTime
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");
                Date date = null;
                try {
                    date = format1.parse((mDB.getReminder_Date()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy MMM dd");
                // A date that does not parse is shown as stored.
                String finalDate = date == null ? mDB.getReminder_Date() : format2.format(date);
                todayViewHolder.mDate.setText(finalDate);
            }else{
                todayViewHolder.mDate.setText("");
            }
            // Only the second and third space-separated parts are used here, because the date
            // field is filled from its own getter above. The string needs at least three parts for
            // index 2.
            if(checkValue.hasValue(mDB.getReminder_DateTime())){
                String mDateTime = mDB.getReminder_DateTime();
                String[] mDateTimeSplit = mDateTime.split(" ");
                String mTime = mDateTimeSplit[1];
                String mAMPM = mDateTimeSplit[2];
                // The isEmpty checks matter only when spaces are doubled, since split(" ") turns a
                // double space into an empty part.
                todayViewHolder.mTime.setText(mTime.isEmpty()? "": mTime);
                todayViewHolder.mAM_PM.setText(mAMPM.isEmpty() ? "":mAMPM);
            }else{
                todayViewHolder.mTime.setText("");
                todayViewHolder.mAM_PM.setText("");
            }
            if(checkValue.hasValue(mDB.getReminder_Note()))
                todayViewHolder.mNote.setText(mDB.getReminder_Note());
            else
                todayViewHolder.mNote.setText("");

            // The listener goes on the card rather than the whole row and is set again on each
            // bind, so it opens the reminder now shown.
            todayViewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, Task_Popup.class);
                    // The reminder travels under the "value" key, the same key
                    // ReminderNotification uses when it opens Task_Popup.
                    intent.putExtra("value", mDB);
                    mContext.startActivity(intent);
                }
           });

        }

    }

    @Override
    public int getItemCount() {
        return mReminderDB.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
