/*
 * Feeds the status grid with one cell per StatusVM, showing a count, a title, a percentage text
 * and a progress bar. It reads from the list it was given, so refills of that list show when the
 * grid redraws. getItem returns null and getItemId returns 0 for every position, so only getCount
 * and getView carry data.
 */
package com.valtavo.shareedo.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtavo.shareedo.R;
import com.valtavo.shareedo.models.StatusVM;

import java.util.ArrayList;

public class StatusAdapter extends BaseAdapter{
    public Context mContext;
    public ArrayList<StatusVM> mStatus;

    public StatusAdapter(Context context, ArrayList<StatusVM> input){
        mContext=context;
        mStatus = input;
    }

    @Override
    public int getCount() {
        return mStatus.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StatusVM statusVM = mStatus.get(position);
        // Reuses convertView when the grid offers one and inflates only otherwise; the view
        // lookups below run in both cases.
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.status_tab_layout,null);
        }
        ProgressBar status_Progress = convertView.findViewById(R.id.status_chart);
        TextView status_Text = convertView.findViewById(R.id.status_text);
        TextView status_Title = convertView.findViewById(R.id.getStatusTitle);
        TextView status_Count = convertView.findViewById(R.id.getStatusCount);

        status_Count.setText(statusVM.getmStatusCount());
        status_Title.setText(statusVM.getmStatusTitle());
        status_Text.setText(statusVM.getmProgressPercentage()+"%");
        // A percentage that is not a plain integer only logs the message, and the bar keeps
        // whatever progress the reused view had.
        try{
            int x= Integer.parseInt(statusVM.getmProgressPercentage().trim());
            // A percentage of 0 is set as progress 1, while the text above still reads "0%".
            status_Progress.setProgress(x==0? 1:x);
        }catch (NumberFormatException e){
            Log.d("Count",e.getMessage());

        }

        return convertView;
    }
}
