/*
 * Counts reminder rows for a status summary. getTotal counts every row; the other four methods
 * count rows whose reminder_Status equals one fixed string. The match is exact and case-sensitive,
 * so a row whose status is spelled any other way is counted only in the total. The four status
 * counts therefore need not add up to the total.
 */
package com.valtavo.shareedo.realm;

import com.valtavo.shareedo.InterfaceCode.IProfileStatus;
import com.valtavo.shareedo.realmModel.AlarmDatabase;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Each call runs a fresh query on the default Realm, so counts reflect the state at call time. The
 * count is read before the instance is closed.
 */
public class ProfileStatus implements IProfileStatus {
    /**
     * Reassigned on each call. After the method returns it holds results from a closed Realm, so
     * it must not be read.
     */
    RealmResults<AlarmDatabase> alarmDatabase;
    @Override
    public int getTotal() {
        Realm defaultRealm = Realm.getDefaultInstance();
        alarmDatabase = defaultRealm.where(AlarmDatabase.class).findAll();
        int count = alarmDatabase.size();
        defaultRealm.close();
        return count;
    }

    @Override
    public int getNewStatus() {
        Realm defaultRealm = Realm.getDefaultInstance();
        // Only "NEW" is in capitals. For example, a row with status "New" adds to getTotal but to
        // none of the four status counts.
        alarmDatabase = defaultRealm.where(AlarmDatabase.class).equalTo("reminder_Status","NEW")
                .findAll();
        int count = alarmDatabase.size();
        defaultRealm.close();
        return count;
    }

    @Override
    public int getInprogress() {
        Realm defaultRealm = Realm.getDefaultInstance();
        alarmDatabase = defaultRealm.where(AlarmDatabase.class).equalTo("reminder_Status","In Progress")
                .findAll();
        int count = alarmDatabase.size();
        defaultRealm.close();
        return count;
    }

    @Override
    public int getCompleted() {
        Realm defaultRealm = Realm.getDefaultInstance();
        alarmDatabase = defaultRealm.where(AlarmDatabase.class).equalTo("reminder_Status","Completed")
                .findAll();
        int count = alarmDatabase.size();
        defaultRealm.close();
        return count;
    }

    @Override
    public int getAbort() {
        Realm defaultRealm = Realm.getDefaultInstance();
        alarmDatabase = defaultRealm.where(AlarmDatabase.class).equalTo("reminder_Status","Abort")
                .findAll();
        int count = alarmDatabase.size();
        defaultRealm.close();
        return count;
    }
}
