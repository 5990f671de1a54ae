/*
 * Changes single fields of an existing reminder, or the text of a subtask, in the default Realm.
 * Each reminder method finds its row by reminder_ID inside a synchronous transaction, so the
 * change is committed before the method returns. updateSubTask instead runs asynchronously and
 * returns at once. Each method opens the default instance and closes it before returning.
 */
package com.valtavo.shareedo.realm;

import android.content.Context;
import android.util.Log;

import com.valtavo.shareedo.InterfaceCode.IUpdateTask;
import com.valtavo.shareedo.models.SubtaskVM;
import com.valtavo.shareedo.realmModel.AlarmDatabase;
import com.valtavo.shareedo.realmModel.AlarmSubTask;

import io.realm.Realm;
import io.realm.RealmResults;

public class UpdateTask implements IUpdateTask {
    @Override
    public void updateTitle(Context context, final String reminderID, final String titleValue) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // If several rows share this reminder_ID, only the first one found is changed.
                AlarmDatabase mDatabase = realm.where(AlarmDatabase.class).equalTo("reminder_ID",reminderID).findFirst();
                mDatabase.setReminder_Title(titleValue);
            }
        });
        defaultRealm.close();
    }

    @Override
    public void updateCategory(Context context, final String reminderID, final String categoryVaue) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                AlarmDatabase mDatabase = realm.where(AlarmDatabase.class).equalTo("reminder_ID",reminderID).findFirst();
                // The category is stored in reminder_Type.
                mDatabase.setReminder_Type(categoryVaue);
            }
        });
        defaultRealm.close();
    }

    @Override
    public void updateStatus(Context context, final String reminderID, final String status) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                AlarmDatabase mDatabase = realm.where(AlarmDatabase.class).equalTo("reminder_ID",reminderID).findFirst();
                // The status is stored as given. ProfileStatus counts it only if it matches one of
                // its four strings exactly.
                mDatabase.setReminder_Status(status);
            }
        });
        defaultRealm.close();
    }

    @Override
    public void updateDateTime(Context context, final String reminderID, final String dateTime) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                AlarmDatabase mDatabase = realm.where(AlarmDatabase.class).equalTo("reminder_ID",reminderID).findFirst();
                // The full value is stored even when it is empty, which clears the time.
                mDatabase.setReminder_DateTime(dateTime);
                // reminder_Date keeps the text before the first space, e.g. "X Y" gives "X". With
                // no space the whole value is kept, and a leading space gives "". An empty value
                // clears the time only, so the reminder stays on its day.
                String [] dates = dateTime.split(" ");
                if (!dateTime.isEmpty()) {
                    mDatabase.setReminder_Date(dates[0]);
                }
            }
        });
        defaultRealm.close();
    }

    @Override
    public void updateNote(Context context, final String reminderID, final String note) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                AlarmDatabase mDatabase = realm.where(AlarmDatabase.class).equalTo("reminder_ID",reminderID).findFirst();
                // Stored as given, and an empty note replaces the old one.
                mDatabase.setReminder_Note(note);

            }
        });
        defaultRealm.close();
    }

    @Override
    public void updateSubTask(final Context context, final SubtaskVM subtaskVM, final String Edit_Subtask_Value) {
        Realm defaultRealm = Realm.getDefaultInstance();
        // Unlike the other methods here, this write is asynchronous, so a read straight after the
        // call may still see the old text.
        defaultRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Unlike deleteSubTask, every subtask with this ID gets the new value, not just
                // the first. With no match the loop does nothing.
                RealmResults<AlarmSubTask> mResult = realm.where(AlarmSubTask.class).equalTo("subTask_ID",subtaskVM.getSubTask_ID()).findAll();
                try {
                    for(AlarmSubTask mSubtask:mResult){
                        mSubtask.setSubtask_value(Edit_Subtask_Value);
                    }

                } catch (Exception e) {
                    Log.d("Delete",e.getMessage());
                }
            }
        });
        defaultRealm.close();
    }
}
