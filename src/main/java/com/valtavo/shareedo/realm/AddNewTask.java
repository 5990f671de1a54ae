/*
 * Writes reminders and their subtasks to Realm from the view-model objects. addTask creates a row,
 * addSubTask replaces a reminder's subtask list, and the two delete methods remove one subtask or
 * a whole reminder. Rows are found by their reminder_ID or subTask_ID string fields. Only addTask
 * reports back, with a short toast on success or failure; the other methods give the caller no
 * signal.
 */
package com.valtavo.shareedo.realm;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.valtavo.shareedo.InterfaceCode.IAddNewTask;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.models.SubtaskVM;
import com.valtavo.shareedo.realmModel.AlarmDatabase;
import com.valtavo.shareedo.realmModel.AlarmSubTask;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Every method here runs an async transaction on the default Realm and returns before the write is
 * done. The instance is closed once the transaction is handed on; the write and its callbacks still
 * run.
 */
public class AddNewTask implements IAddNewTask{
    @Override
    public void addTask(final Context mContext, final ReminderVM mDatabase) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Nothing here checks for an existing row with the same reminder_ID before a new
                // one is created.
                AlarmDatabase dataBase = realm.createObject(AlarmDatabase.class);
                // Only seven fields are copied. Type, note and subtasks stay at their defaults
                // until UpdateTask or addSubTask sets them.
                dataBase.setReminder_ID(mDatabase.getReminder_ID());
                dataBase.setNotification_ID(mDatabase.getNotification_ID());
                dataBase.setReminder_Title(mDatabase.getReminder_Title());
                dataBase.setReminder_Date(mDatabase.getReminder_Date());
                dataBase.setReminder_Status(mDatabase.getReminder_Status());
                dataBase.setReminder_createdDate(mDatabase.getReminder_createdDate());
                dataBase.setReminder_DateTime(mDatabase.getReminder_DateTime());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Toast.makeText(mContext, "Success", Toast.LENGTH_SHORT).show();

            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Toast.makeText(mContext,"Failed",Toast.LENGTH_SHORT).show();
            }
        });
        defaultRealm.close();

    }


    @Override
    public void addSubTask(final Context context, final String reminderKey, final ArrayList<SubtaskVM> mSubtask) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // FetchHelper wraps the background Realm of this transaction, so the lookup and
                // the writes below see the same data.
                FetchHelper fetchHelper = new FetchHelper(realm);
                AlarmDatabase mDatabase = fetchHelper.selectFromDBByID(reminderKey);
                // The old subtask objects are deleted from the database, not just unlinked, so
                // they are not left behind when the new list replaces them.
                mDatabase.getReminder_subtask().deleteAllFromRealm();
                // An unmanaged list is filled with newly created managed objects and then set on
                // the row. An empty mSubtask leaves the reminder with no subtasks.
                RealmList<AlarmSubTask> SubTasks = new RealmList<>();
                for(SubtaskVM sValue:mSubtask){
                    AlarmSubTask mSubTasks = realm.createObject(AlarmSubTask.class);
                    // Each subtask's reminder_ID comes from the SubtaskVM as given, not from
                    // reminderKey.
                    mSubTasks.setReminder_ID(sValue.getReminder_ID());
                    mSubTasks.setSubTask_ID(sValue.getSubTask_ID());
                    mSubTasks.setSubtask_value(sValue.getSubtask_value());
                    SubTasks.add(mSubTasks);
                }
                mDatabase.setReminder_subtask(SubTasks);
            }
        });
        defaultRealm.close();
    }

    @Override
    public void deleteSubTask(final Context context, final SubtaskVM subtaskVM) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // If several subtasks share this ID, only the first match is removed. With no
                // match, deleteFirstFromRealm deletes nothing.
                RealmResults<AlarmSubTask> mResult = realm.where(AlarmSubTask.class).equalTo("subTask_ID",subtaskVM.getSubTask_ID()).findAll();
                try {
                    mResult.deleteFirstFromRealm();
                } catch (Exception e) {
                    Log.d("Delete",e.getMessage());
                }
            }
        });
        defaultRealm.close();

    }

    @Override
    public void deleteReminder(final Context context, final String reminderID) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only the reminder row is deleted. Its subtask objects are not removed by this
                // call.
                realm.where(AlarmDatabase.class).equalTo("reminder_ID",reminderID).findFirst().deleteFromRealm();
            }
        });
        defaultRealm.close();
    }

}
