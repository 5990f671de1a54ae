/*
 * Reads reminder rows from a Realm the caller supplies and copies them into ReminderVM and
 * SubtaskVM objects, with each null field turned into an empty string. justRefresh walks the
 * results that selectFromDB stored in alarmDatabases, so selectFromDB must run first, and each new
 * selectFromDB call replaces those results. selectFromDBByID returns the live row instead, for
 * writes inside a transaction, as AddNewTask.addSubTask uses it.
 */
package com.valtavo.shareedo.realm;

import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.models.SubtaskVM;
import com.valtavo.shareedo.realmModel.AlarmDatabase;
import com.valtavo.shareedo.realmModel.AlarmSubTask;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FetchHelper {
    /**
     * This class never opens or closes the Realm. The caller owns it and must keep it open while
     * results or rows from here are in use.
     */
    Realm realm;
    RealmResults<AlarmDatabase> alarmDatabases;
    AlarmDatabase mDatabase;
    public FetchHelper(Realm realm) {
        this.realm = realm;
    }
    public void selectFromDB(String mData){
        // Exact string match on reminder_Date, which UpdateTask.updateDateTime sets to the
        // date-time text before its first space.
        alarmDatabases = realm.where(AlarmDatabase.class).equalTo("reminder_Date",mData)
                .findAll();

    }
    public ArrayList<ReminderVM> justRefresh(){
        ArrayList<ReminderVM> mData = new ArrayList<>();
        // Each row is copied into a new object, so later database changes do not alter the
        // returned list.
        for(AlarmDatabase mItem:alarmDatabases){
            mData.add(DataMOtoVM(mItem));
        }
        return mData;
    }
    private ReminderVM DataMOtoVM(AlarmDatabase mData){
        ReminderVM mRData = new ReminderVM();
        mRData.setReminder_ID(mData.getReminder_ID()!=null?mData.getReminder_ID():"");
        mRData.setNotification_ID(mData.getNotification_ID()!=null?mData.getNotification_ID():"");
        mRData.setReminder_Title(mData.getReminder_Title()!=null?mData.getReminder_Title():"");
        mRData.setReminder_Type(mData.getReminder_Type()!=null?mData.getReminder_Type():"");
        mRData.setReminder_Status(mData.getReminder_Status()!=null?mData.getReminder_Status():"");
        mRData.setReminder_DateTime(mData.getReminder_DateTime()!=null?mData.getReminder_DateTime():"");
        mRData.setReminder_Date(mData.getReminder_Date()!=null?mData.getReminder_Date():"");
        // Subtasks are copied field by field into new SubtaskVM objects, in list order.
        mRData.setReminder_subtask(subtaskMOtoVM(mData.getReminder_subtask()));
        mRData.setReminder_Note(mData.getReminder_Note()!=null?mData.getReminder_Note():"");
        mRData.setReminder_createdDate(mData.getReminder_createdDate()!=null?mData.getReminder_createdDate():"");
        return mRData;
    }
    private ArrayList<SubtaskVM> subtaskMOtoVM(RealmList<AlarmSubTask> mData){
        ArrayList<SubtaskVM> mSubTask = new ArrayList<>();
        for(AlarmSubTask mValue:mData){
            SubtaskVM mSubValue = new SubtaskVM();
            mSubValue.setReminder_ID(mValue.getReminder_ID()!=null?mValue.getReminder_ID():"");
            mSubValue.setSubTask_ID(mValue.getSubTask_ID()!=null?mValue.getSubTask_ID():"");
            mSubValue.setSubtask_value(mValue.getSubtask_value()!=null?mValue.getSubtask_value():"");
            mSubTask.add(mSubValue);
        }
       return mSubTask;
    }
    /**
     * Returns the first row with this reminder_ID, or null when none matches. The row is live and
     * belongs to the caller's Realm. It also overwrites the mDatabase field.
     */
    public AlarmDatabase selectFromDBByID(String mData) {
        mDatabase = realm.where(AlarmDatabase.class).equalTo("reminder_ID",
                mData).findFirst();
        return mDatabase;
    }

    /**
     * Runs the same query as selectFromDBByID and also overwrites mDatabase.
     */
    public AlarmDatabase selectForDeleteSubtask(String mData) {
        mDatabase = realm.where(AlarmDatabase.class).equalTo("reminder_ID",
                mData).findFirst();

        return mDatabase;
    }
}
