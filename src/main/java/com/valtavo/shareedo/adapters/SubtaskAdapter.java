/*
 * Lists a reminder's subtasks as editable rows, each with a delete icon, and writes changes back
 * through AddNewTask and UpdateTask. Deleting calls deleteSubTask, then removes the row from the
 * shared list and notifies the view. An edit is saved when its field loses focus. The save updates
 * both the SubtaskVM in the list and storage through updateSubTask.
 */
package com.valtavo.shareedo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.InterfaceCode.IAddNewTask;
import com.valtavo.shareedo.InterfaceCode.IUpdateTask;
import com.valtavo.shareedo.R;
import com.valtavo.shareedo.models.SubtaskVM;
import com.valtavo.shareedo.realm.AddNewTask;
import com.valtavo.shareedo.realm.UpdateTask;

import java.util.ArrayList;

public class SubtaskAdapter extends RecyclerView.Adapter<SubtaskAdapter.ViewHolder> {
    Context mContext;
    ArrayList<SubtaskVM> mSubtask;

    public SubtaskAdapter(Context context, ArrayList<SubtaskVM>  input){
        mContext = context;
        mSubtask = input;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        EditText mSubtaskValue;
        ImageView mDeleteSubtask;

        public ViewHolder(View itemView) {
            super(itemView);
            mSubtaskValue = itemView.findViewById(R.id.subtask_value);
            mDeleteSubtask = itemView.findViewById(R.id.delete_subtasks);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtask_list_tab,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // Both listeners are attached on every bind and capture this row's SubtaskVM, replacing
        // those set for the view's previous item.
        final SubtaskVM subtaskVM = mSubtask.get(i);
        viewHolder.mSubtaskValue.setText(subtaskVM.getSubtask_value());
        viewHolder.mDeleteSubtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time, not taken from the bound index, because
                // earlier removals shift the rows. A removed row has none, so a second tap does
                // nothing.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Storage is updated first and the list and view afterwards, so the row goes away
                // only after the delete call returns.
                IAddNewTask newTask = new AddNewTask();
                newTask.deleteSubTask(mContext,subtaskVM);

                mSubtask.remove(position);
                notifyItemRemoved(position);

                // Rebinds the rows from the removed spot onward so they pick up their shifted
                // positions.
                notifyItemRangeChanged(position,mSubtask.size());
            }
        });

        viewHolder.mSubtaskValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Saving on focus loss writes each edit once, not once per keystroke. The value
                // goes into the SubtaskVM, so a later rebind shows it, and into storage through
                // updateSubTask.
                if (!hasFocus){
                    String value = viewHolder.mSubtaskValue.getText().toString();
                    subtaskVM.setSubtask_value(value);

                    IUpdateTask updateTask = new UpdateTask();
                    updateTask.updateSubTask(mContext,subtaskVM,value);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSubtask.size();
    }
}
