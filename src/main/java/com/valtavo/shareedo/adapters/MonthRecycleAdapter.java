/*
 * Binds a mixed list of Objects to month cards. It fills only the entries that are ReminderVM
 * instances, and tapping a card opens Task_Popup with that reminder. Every row is inflated from
 * the same card layout and held in a MyViewHolder, whatever the item's type. The caller's list is
 * used directly, so changes to it show after a notify call.
 */
package com.valtavo.shareedo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.popup.Task_Popup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MonthRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private ArrayList<Object> mDataset;

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout mLinearLayout;
		public TextView mHeading, mDateTime, mStatus;


		public MyViewHolder(View view) {
			super(view);
			mLinearLayout = view.findViewById(R.id.linearLayout1);
			mHeading = view.findViewById(R.id.month_heading);
			mDateTime = view.findViewById(R.id.month_dateTime);
			mStatus = view.findViewById(R.id.month_status);

		}
	}

	public class AdViewHolder extends RecyclerView.ViewHolder {

		public AdViewHolder(View view) {
			super(view);
		}
	}

	public MonthRecycleAdapter(Context context, ArrayList<Object> input) {
		mDataset = input;
		mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.month_recycle_card, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Only ReminderVM items are bound. The cast to MyViewHolder holds because
		// onCreateViewHolder creates no other holder.
		if (mDataset.get(position) instanceof ReminderVM) {

			final MyViewHolder myViewHolder = (MyViewHolder) holder;
			final ReminderVM mDB = (ReminderVM) mDataset.get(position);

            /*  Set Heading   */
			myViewHolder.mHeading.setText(mDB.getReminder_Title().isEmpty() ? "" : mDB.getReminder_Title());

            /* Set Date Time Text */
			if (false == mDB.getReminder_DateTime().isEmpty()) {
				String mDateTime = mDB.getReminder_DateTime();
				// Expects date, time and marker separated by single spaces. The date part, parsed
				// as yyyy/MM/dd, is shown again as year, short month name and day, then joined to
				// the time and marker with four spaces.
				String[] mDateTimeSplit = mDateTime.split(" ");
				String mDate = mDateTimeSplit[0];
				String mTime = mDateTimeSplit[1];
				String mAMPM = mDateTimeSplit[2];
				//Convert Format DateTime
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");
				Date date = null;
				try {
					date = format1.parse((mDate));
				} catch (Exception e) {
					e.printStackTrace();
				}
				SimpleDateFormat format2 = new SimpleDateFormat("yyyy MMM dd");
				// A date that does not parse is shown as stored.
				String finalDate = date == null ? mDate : format2.format(date);
				finalDate = finalDate + "    " + mTime + " " + mAMPM;

				myViewHolder.mDateTime.setText(finalDate);
			} else {
				// An empty date-time clears the field so a recycled card does not keep an earlier
				// reminder's time.
				myViewHolder.mDateTime.setText("");
			}
            /*  Set Status    */
			String test = mDB.getReminder_Status().isEmpty() ? "" : mDB.getReminder_Status();
			myViewHolder.mStatus.setText(test);

			// The listener captures this row's reminder and is replaced on each bind, so a
			// recycled view opens the reminder it now shows.
			myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, Task_Popup.class);
					intent.putExtra("value", mDB);
					mContext.startActivity(intent);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


}
