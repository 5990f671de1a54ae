/*
 * Shows reminder counts by status in a grid, with a total line and a rating label. onCreateView
 * inflates the layout and looks up the three views. It then calls setValueOfStatus, which reads
 * counts through IProfileStatus and fills statusVM, and only after that builds a StatusAdapter
 * over that same list. The fragment and the adapter share the one statusVM list object.
 */
package com.valtavo.shareedo.FrameFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valtavo.shareedo.InterfaceCode.IProfileStatus;
import com.valtavo.shareedo.R;
import com.valtavo.shareedo.adapters.StatusAdapter;
import com.valtavo.shareedo.models.StatusVM;
import com.valtavo.shareedo.realm.ProfileStatus;

import java.util.ArrayList;

public class StatusFragment extends Fragment {

	GridView mGridView;
	TextView mTotal,mProfileStatus;
	/**
	 * One list object for the fragment's life: setValueOfStatus clears and refills it, and
	 * StatusAdapter keeps the reference it is given rather than its own list.
	 */
	ArrayList<StatusVM> statusVM = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.fragment_status, container, false);

		mGridView = v.findViewById(R.id.status_GridView);
		mTotal = v.findViewById(R.id.total_reminder);
		mProfileStatus = v.findViewById(R.id.profileStatus);
		// Must come after the three lookups, because setValueOfStatus writes to mTotal and
		// mProfileStatus, and before the adapter is built.
		setValueOfStatus();

		StatusAdapter statusAdapter = new StatusAdapter(getContext(), statusVM);
		mGridView.setAdapter(statusAdapter);
		return v;
	}

	/**
	 * Refills statusVM with four rows in the fixed order New, Completed, In Progress, Abort, and
	 * sets the total and rating text. It runs before the adapter is built, so the grid sees the
	 * filled list, and again each time the view is created.
	 */
	public void setValueOfStatus(){
		statusVM.clear();
		IProfileStatus ips = new ProfileStatus();
		int total = ips.getTotal();
		mTotal.setText("Total Reminder: "+total);
		if(total != 0){
			StatusVM vm1 = new StatusVM();
			int newStatus = ips.getNewStatus();
			vm1.setmStatusCount(Integer.toString(newStatus));
			// Integer division truncates: with a total of 7 and 3 new, 300/7 gives 42, so the four
			// shares can add up to less than 100.
			vm1.setmProgressPercentage(Integer.toString(((newStatus*100)/total)));
			vm1.setmStatusTitle("New");
			statusVM.add(vm1);

			StatusVM vm2 = new StatusVM();
			int completed = ips.getCompleted();
			vm2.setmStatusCount(Integer.toString(completed));
			vm2.setmProgressPercentage(Integer.toString(((completed*100)/total)));
			vm2.setmStatusTitle("Completed");
			statusVM.add(vm2);

			StatusVM vm3 = new StatusVM();
			int inprogress = ips.getInprogress();
			vm3.setmStatusCount(Integer.toString(inprogress));
			vm3.setmProgressPercentage(Integer.toString(((inprogress*100)/total)));
			vm3.setmStatusTitle("In Progress");
			statusVM.add(vm3);

			StatusVM vm4 = new StatusVM();
			int abort = ips.getAbort();
			vm4.setmStatusCount(Integer.toString(abort));
			vm4.setmProgressPercentage(Integer.toString(((abort*100)/total)));
			vm4.setmStatusTitle("Abort");
			statusVM.add(vm4);

			// Completion rate among reminders that were not aborted
			int result = (total-abort) == 0 ? 0 : (completed*100)/(total-abort);
			// With total 10, abort 2 and completed 6, result is 600/8 = 75, the middle band. When
			// every reminder is aborted the divisor is 0, so result is set to 0, the lowest band.
			if (result >= 80){
				mProfileStatus.setText("Outstanding");
				mProfileStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.green));
			}else if(result >= 50 && result <=80){
				mProfileStatus.setText("Appreciable");
				mProfileStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.orange));
			}else {
				mProfileStatus.setText("Good");
				mProfileStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
			}
		}else {
			// With no reminders, four zero rows in the same order keep the grid's shape and skip
			// every division by total.
			statusVM.add(new StatusVM("New","0","0"));
			statusVM.add(new StatusVM("Completed","0","0"));
			statusVM.add(new StatusVM("In Progress","0","0"));
			statusVM.add(new StatusVM("Abort","0","0"));
			mProfileStatus.setText("Good");
			mProfileStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
		}
	}
}
