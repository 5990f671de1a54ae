/*
 * Lists reminders, one per row, showing each one's title, a reformatted date and time, and its
 * status. The list passed in is held by reference, so a deletion made here also changes the
 * caller's list. Each bind wires the row's checkbox so that ticking it reveals a delete button,
 * which removes the reminder through AddNewTask and then from the list. Tapping the row body opens
 * Task_Popup with that reminder. Only ReminderVM items are bound, and every row uses the same
 * layout.
 */
package com.valtavo.shareedo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.popup.Task_Popup;
import com.valtavo.shareedo.realm.AddNewTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeekBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the delete call, the toasts and starting Task_Popup.
     */
    Context mContext;
    /**
     * Shared with the owner, which clears and refills it; removals made on delete land in the
     * owner's list too.
     */
    ArrayList<Object> mDatabase; // data model VM
    private int lastSelectedPosition = RecyclerView.NO_POSITION;

    public WeekBodyAdapter(Context mContext, ArrayList<Object> mDatabase) {
        this.mContext = mContext;
        this.mDatabase = mDatabase;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.week_body_tab, parent, false);
        return new WeekViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows holding any other type of object are not bound, so they keep whatever the inflated
        // or recycled view already shows.
        if (mDatabase.get(position) instanceof ReminderVM) {
            WeekViewHolder viewHolder = (WeekViewHolder) holder;
            ReminderVM mDB = (ReminderVM) mDatabase.get(position);
            viewHolder.mTitle.setText((mDB.getReminder_Title().isEmpty() ? "" : mDB.getReminder_Title()));

            if (!mDB.getReminder_DateTime().isEmpty()) {
                // The stored value must have three space-separated fields: a yyyy/MM/dd date, a
                // time and a marker; with fewer fields arr[1] or arr[2] throws.
                String[] arr = mDB.getReminder_DateTime().split(" "); // date, time and AM/PM

                String datess1 = arr[0];
                String timess1 = arr[1];
                String am_pm1 = arr[2];

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Date d = null;
                try {
                    d = sdf.parse(datess1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The month comes out as a short name in the default locale, so a stored month of
                // 03 shows as Mar, followed by four spaces, the time, one space and the marker.
                SimpleDateFormat newDate = new SimpleDateFormat("yyyy MMM dd");
                // A date that does not parse is shown as stored.
                String d1 = d == null ? datess1 : newDate.format(d);
                viewHolder.mDateTime.setText(d1 + "    " + timess1 + " " + am_pm1);
            } else {
                viewHolder.mDateTime.setText("");
            }
            viewHolder.mStatus.setText((mDB.getReminder_Status().isEmpty() ? "" : mDB.getReminder_Status()));


            // A recycled row starts unchecked, so its delete button, wired to the reminder it
            // showed before, is hidden.
            viewHolder.taskRadio.setChecked(false);
            viewHolder.mClose.setVisibility(View.INVISIBLE);

            // Only a checked box shows the delete button; unticking hides it again, and every tick
            // attaches a fresh delete listener bound to this row's reminder.
            viewHolder.taskRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewHolder.taskRadio.isChecked()){
                        viewHolder.mClose.setVisibility(View.VISIBLE);
                        viewHolder.mClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time rather than taken from the
                                // bound position, because earlier removals shift later rows. Once
                                // the row is removed it has none, so a second tap does nothing.
                                int position = viewHolder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                // deletes the reminder from the database along with the recyclerview item
                                new AddNewTask().deleteReminder(mContext, mDB.getReminder_ID());
                                // The row is removed from the list before the notify calls, so
                                // getItemCount already reflects the removal when RecyclerView asks
                                // for it.
                                mDatabase.remove(position);
                                notifyItemRemoved(position);
                                // Marks the rows from the removed position onward as changed, so
                                // they rebind at their new positions.
                                notifyItemRangeChanged(position, mDatabase.size());
                                Toast.makeText(mContext, "Reminder Deleted Successfully.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        viewHolder.mClose.setVisibility(View.INVISIBLE);
                    }

                }

            });

            viewHolder.mRelativeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending mDB as an extra requires ReminderVM to be Serializable or
                    // Parcelable; Task_Popup reads it under the key "value".
                    Intent i = new Intent(mContext, Task_Popup.class);
                    i.putExtra("value", mDB);
                    mContext.startActivity(i);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return mDatabase.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when an earlier row is deleted.
        return position;
    }

    class WeekAdHolder extends RecyclerView.ViewHolder {
        public WeekAdHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that later binds reuse them.
     */
    class WeekViewHolder extends RecyclerView.ViewHolder {
        CheckBox taskRadio;
        ImageButton mClose;
        TextView mTitle, mDateTime, mStatus;
        RelativeLayout mRelativeClick;

        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);
            taskRadio = itemView.findViewById(R.id.radioTask);
            mClose = itemView.findViewById(R.id.imageButton);
            mTitle = itemView.findViewById(R.id.weekTitleTask);
            mDateTime = itemView.findViewById(R.id.weekDateTime);
            mStatus = itemView.findViewById(R.id.weekStatus);
            mRelativeClick = itemView.findViewById(R.id.relativeLayoutClick);

            taskRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectedPosition = WeekViewHolder.this.getAdapterPosition(); // gets item position
                    notifyDataSetChanged();
                    mClose.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, "selected offer is", Toast.LENGTH_LONG).show();
                }
            });

        }

    }
}
