/*
 * Carries one reminder as plain strings, plus its list of subtasks, apart from the database.
 * FetchHelper builds it from a stored AlarmDatabase row and turns each null field into an empty
 * string. AddNewTask reads it back to create a new row. It implements Serializable, and its
 * subtask list holds SubtaskVM, which is Serializable too, so standard Java serialization can
 * write the whole object.
 */
package com.valtavo.shareedo.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ReminderVM implements Serializable{
    /**
     * Key that UpdateTask, FetchHelper and AddNewTask.deleteReminder match on exactly when they
     * look up the stored row.
     */
    private String reminder_ID;
    private String notification_ID;
    private String reminder_Title;
    /**
     * Written by UpdateTask.updateCategory. AddNewTask.addTask does not copy it into a new row.
     */
    private String reminder_Type;
    /**
     * ProfileStatus counts rows only when this equals "NEW", "In Progress", "Completed" or "Abort"
     * exactly.
     */
    private String reminder_Status;
    private String reminder_DateTime;
    /**
     * UpdateTask.updateDateTime sets this to the text before the first space of reminder_DateTime.
     * FetchHelper.selectFromDB matches on it.
     */
    private String reminder_Date;
    private String reminder_Note;
    private String reminder_createdDate;
    /**
     * FetchHelper always fills this with a new list, which is empty when the row has no subtasks.
     * A bare new ReminderVM leaves it null, and addTask ignores it: subtasks are written through
     * AddNewTask.addSubTask.
     */
    private ArrayList<SubtaskVM> reminder_subtask;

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

    public ArrayList<SubtaskVM> getReminder_subtask() {
        return reminder_subtask;
    }

    public void setReminder_subtask(ArrayList<SubtaskVM> reminder_subtask) {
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

    public void setReminder_createdDate(String reminder_createdDate) {
        this.reminder_createdDate = reminder_createdDate;
    }
}
