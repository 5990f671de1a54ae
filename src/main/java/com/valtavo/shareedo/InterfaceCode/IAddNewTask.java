/*
 * Declares the writes for reminders and their subtasks, each given a Context: reminders are added
 * whole and deleted by ID, and subtasks are added as a batch under an ID.
 */
package com.valtavo.shareedo.InterfaceCode;

import android.content.Context;

import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.models.SubtaskVM;

import java.util.ArrayList;

public interface IAddNewTask {

    void addTask(Context context, ReminderVM reminderVM);
    void deleteReminder(Context context,String ID);

    void addSubTask(Context context,String ID, ArrayList<SubtaskVM> subtaskVM);

    void deleteSubTask(Context context,SubtaskVM subtaskVM);
}
