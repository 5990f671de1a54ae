/*
 * Holds one sub-task of a reminder as a Realm object, with its own ID, its text value and the
 * owning reminder's ID, all as strings.
 */
package com.valtavo.shareedo.realmModel;

import io.realm.RealmObject;

/**
 * Sub-task record, stored like AlarmDatabase.
 */
public class AlarmSubTask extends RealmObject {
    /**
     * Names the parent reminder as plain text; Realm does not update it when the sub-task is added
     * to or moved between reminder lists.
     */
    private String reminder_ID;
    private String subTask_ID;
    private String subtask_value;

    public String getReminder_ID() {
        return reminder_ID;
    }

    public void setReminder_ID(String reminder_ID) {
        this.reminder_ID = reminder_ID;
    }

    public String getSubTask_ID() {
        return subTask_ID;
    }

    public void setSubTask_ID(String subTask_ID) {
        this.subTask_ID = subTask_ID;
    }

    public String getSubtask_value() {
        return subtask_value;
    }

    public void setSubtask_value(String subtask_value) {
        this.subtask_value = subtask_value;
    }
}
