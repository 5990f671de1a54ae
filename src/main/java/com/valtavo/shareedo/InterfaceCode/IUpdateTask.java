/*
 * Declares one update per reminder field, each keyed by an ID string and given a Context, plus an
 * update of a single subtask's value.
 */
package com.valtavo.shareedo.InterfaceCode;

import android.content.Context;

import com.valtavo.shareedo.models.SubtaskVM;

public interface IUpdateTask {
    void updateNote(Context context,String ID, String note);
    void updateTitle(Context context,String ID, String title);
    void updateDateTime(Context context,String ID, String dateTime);
    void updateStatus(Context context,String ID, String status);
    void updateSubTask(Context context,SubtaskVM subtaskVM, String values);
    void updateCategory(Context context,String ID, String category);
}
