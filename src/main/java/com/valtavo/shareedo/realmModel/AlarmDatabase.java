/*
 * Stores one reminder as a Realm object: Realm persists each field below as a column and reads or
 * writes it through the matching getter and setter. Dates, status, type and IDs are all held as
 * strings, so this class enforces no format or range on them. Sub-tasks hang off the reminder
 * through a RealmList of AlarmSubTask records. On an object Realm manages, every setter must run
 * inside a write transaction.
 */
package com.valtavo.shareedo.realmModel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model; each field is a stored column.
 */
public class AlarmDatabase extends  RealmObject {

    private String reminder_ID;
    private String reminder_Title;
    private String notification_ID;
    private String reminder_Status;
    private String reminder_Type;
    /**
     * The date-time and the date are separate string columns; nothing here keeps them consistent
     * with each other, and Realm sorts or compares them as text, not as times.
     */
    private String reminder_DateTime;
    private String reminder_Date;
    /**
     * Links the reminder's sub-tasks; on a managed object this list stays tied to the stored data,
     * so adding to it inside a write transaction saves the link.
     */
    private RealmList<AlarmSubTask> reminder_subtask;
    private String reminder_Note;
    private String          reminder_createdDate;

    public String getReminder_ID() {
        return reminder_ID;
    }

    public void setReminder_ID(String reminder_ID) {
        this.reminder_ID = reminder_ID;
    }

    public String getNotification_ID() {
        return notification_ID;
    }

    public void setNotification_ID(String notification_ID) {
        this.notification_ID = notification_ID;
    }

    public String getReminder_Title() {
        return reminder_Title;
    }

    public void setReminder_Title(String reminder_Title) {
        this.reminder_Title = reminder_Title;
    }

    public String getReminder_Type() {
        return reminder_Type;
    }

    public void setReminder_Type(String reminder_Type) {
        this.reminder_Type = reminder_Type;
    }

    public String getReminder_Status() {
        return reminder_Status;
    }

    public void setReminder_Status(String reminder_Status) {
        this.reminder_Status = reminder_Status;
    }

    public String getReminder_DateTime() {
        return reminder_DateTime;
    }

    public void setReminder_DateTime(String reminder_DateTime) {
        this.reminder_DateTime = reminder_DateTime;
    }

    public String getReminder_Date() {
        return reminder_Date;
    }

    public void setReminder_Date(String reminder_Date) {
        this.reminder_Date = reminder_Date;
    }

    public RealmList<AlarmSubTask> getReminder_subtask() {
        return reminder_subtask;
    }

    public void setReminder_subtask(RealmList<AlarmSubTask> reminder_subtask) {
        this.reminder_subtask = reminder_subtask;
    }

    public String getReminder_Note() {
        return reminder_Note;
    }

    public void setReminder_Note(String reminder_Note) {
        this.reminder_Note = reminder_Note;
    }

    public String getReminder_createdDate() {
        return reminder_createdDate;
    }

    public void setReminder_createdDate(final String reminder_createdDate) {
        this.reminder_createdDate = reminder_createdDate;
    }
}
