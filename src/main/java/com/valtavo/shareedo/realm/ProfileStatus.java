package com.valtavo.shareedo.realm;

import com.valtavo.shareedo.InterfaceCode.IProfileStatus;
import com.valtavo.shareedo.realmModel.AlarmDatabase;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Each call runs a fresh query on the default Realm, so counts reflect the state at call time.
 */
public class ProfileStatus implements IProfileStatus {
    RealmResults<AlarmDatabase> alarmDatabase;
    @Override
    public int getTotal() {
        alarmDatabase = Realm.getDefaultInstance().where(AlarmDatabase.class).findAll();
        return alarmDatabase.size();
    }

    @Override
    public int getNewStatus() {
        // Match is exact and case-sensitive. A row stored as "New" counts in getTotal but in none
        // of the status counts.
        alarmDatabase = Realm.getDefaultInstance().where(AlarmDatabase.class).equalTo("reminder_Status","NEW")
                .findAll();
        return alarmDatabase.size();
    }

    @Override
    public int getInprogress() {
        alarmDatabase = Realm.getDefaultInstance().where(AlarmDatabase.class).equalTo("reminder_Status","In Progress")
                .findAll();
        return alarmDatabase.size();
    }

    @Override
    public int getCompleted() {
        alarmDatabase = Realm.getDefaultInstance().where(AlarmDatabase.class).equalTo("reminder_Status","Completed")
                .findAll();
        return alarmDatabase.size();
    }

    @Override
    public int getAbort() {
        alarmDatabase = Realm.getDefaultInstance().where(AlarmDatabase.class).equalTo("reminder_Status","Abort")
                .findAll();
        return alarmDatabase.size();
    }
}
