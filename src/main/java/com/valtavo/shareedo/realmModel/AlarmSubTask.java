package com.valtavo.shareedo.realmModel;

import io.realm.RealmObject;
import io.realm.com_valtavo_shareedo_realmModel_AlarmSubTaskRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Sub-task record. Like AlarmDatabase, its accessors go through realmGet$/realmSet$ so a managed
 * proxy can send reads and writes to the database.
 */
public class AlarmSubTask extends RealmObject
        implements com_valtavo_shareedo_realmModel_AlarmSubTaskRealmProxyInterface {
    /**
     * Holds the owning reminder's ID as a plain string. The link Realm follows is AlarmDatabase's
     * reminder_subtask list, not this value.
     */
    private String reminder_ID;
    private String subTask_ID;
    private String subtask_value;

    public AlarmSubTask() {
        // Realm proxy subclasses bind their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getReminder_ID() {
        return realmGet$reminder_ID();
    }

    public void setReminder_ID(String reminder_ID) {
        realmSet$reminder_ID(reminder_ID);
    }

    public String getSubTask_ID() {
        return realmGet$subTask_ID();
    }

    public void setSubTask_ID(String subTask_ID) {
       realmSet$subTask_ID(subTask_ID);
    }

    public String getSubtask_value() {
        return realmGet$subtask_value();
    }

    public void setSubtask_value(String subtask_value) {
        realmSet$subtask_value(subtask_value);
    }

    @Override
    public String realmGet$reminder_ID() {
        return this.reminder_ID;
    }

    @Override
    public String realmGet$subTask_ID() {
        return this.subTask_ID;
    }

    @Override
    public String realmGet$subtask_value() {
        return this.subtask_value;
    }

    @Override
    public void realmSet$reminder_ID(String reminder_ID) {
        this.reminder_ID = reminder_ID;
    }

    @Override
    public void realmSet$subTask_ID(String subTask_ID) {
        this.subTask_ID = subTask_ID;
    }

    @Override
    public void realmSet$subtask_value(String subtask_value) {
        this.subtask_value = subtask_value;
    }
}
