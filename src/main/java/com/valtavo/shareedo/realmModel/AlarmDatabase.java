package com.valtavo.shareedo.realmModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_valtavo_shareedo_realmModel_AlarmDatabaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model; each field is a stored column. The public getters and setters call
 * realmGet$/realmSet$ instead of touching the fields directly, so that on a managed proxy the
 * overridden methods read and write the database, while on an unmanaged instance they only read
 * and write the field.
 */
public class AlarmDatabase extends  RealmObject
        implements com_valtavo_shareedo_realmModel_AlarmDatabaseRealmProxyInterface {

    private String reminder_ID;
    private String reminder_Title;
    private String notification_ID;
    private String reminder_Status;
    private String reminder_Type;
    /**
     * Dates are kept as plain strings, so any sorting or comparison depends on the format callers
     * write; nothing here parses or checks them.
     */
    private String reminder_DateTime;
    private String reminder_Date;
    /**
     * Sub-tasks hang off this list. Each AlarmSubTask also stores its own reminder_ID string,
     * which nothing here keeps equal to this object's reminder_ID.
     */
    private RealmList<AlarmSubTask> reminder_subtask;
    private String reminder_Note;
    private String          reminder_createdDate;

    public AlarmDatabase() {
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

    public String getNotification_ID() {
        return realmGet$notification_ID();
    }

    public void setNotification_ID(String notification_ID) {
        realmSet$notification_ID(notification_ID);
    }

    public String getReminder_Title() {
        return realmGet$reminder_Title();
    }

    public void setReminder_Title(String reminder_Title) {
        realmSet$reminder_Title(reminder_Title);
    }

    public String getReminder_Type() {
        return realmGet$reminder_Type();
    }

    public void setReminder_Type(String reminder_Type) {
        realmSet$reminder_Type(reminder_Type);
    }

    public String getReminder_Status() {
        return realmGet$reminder_Status();
    }

    public void setReminder_Status(String reminder_Status) {
        realmSet$reminder_Status(reminder_Status);
    }

    public String getReminder_DateTime() {
        return realmGet$reminder_DateTime();
    }

    public void setReminder_DateTime(String reminder_DateTime) {
        realmSet$reminder_DateTime(reminder_DateTime);
    }

    public String getReminder_Date() {
        return realmGet$reminder_Date();
    }

    public void setReminder_Date(String reminder_Date) {
        realmSet$reminder_Date(reminder_Date);
    }

    /**
     * On a managed object this is the live database-backed list, so changes to it must happen
     * inside a Realm write transaction.
     */
    public RealmList<AlarmSubTask> getReminder_subtask() {
        return realmGet$reminder_subtask();
    }

    public void setReminder_subtask(RealmList<AlarmSubTask> reminder_subtask) {
        realmSet$reminder_subtask(reminder_subtask);
    }

    public String getReminder_Note() {
        return realmGet$reminder_Note();
    }

    public void setReminder_Note(String reminder_Note) {
        realmSet$reminder_Note(reminder_Note);
    }

    public String getReminder_createdDate() {
        return realmGet$reminder_createdDate();
    }

    public void setReminder_createdDate(final String reminder_createdDate) {
        realmSet$reminder_createdDate(reminder_createdDate);
    }

    /**
     * These methods implement the proxy interface and are the only code that touches the fields.
     * Their names must stay in step with that interface and with the field names.
     */
    @Override
    public String realmGet$notification_ID() {
        return this.notification_ID;
    }

    @Override
    public String realmGet$reminder_Date() {
        return this.reminder_Date;
    }

    @Override
    public String realmGet$reminder_DateTime() {
        return this.reminder_DateTime;
    }

    @Override
    public String realmGet$reminder_ID() {
        return this.reminder_ID;
    }

    @Override
    public String realmGet$reminder_Note() {
        return this.reminder_Note;
    }

    @Override
    public String realmGet$reminder_Status() {
        return this.reminder_Status;
    }

    @Override
    public String realmGet$reminder_Title() {
        return this.reminder_Title;
    }

    @Override
    public String realmGet$reminder_Type() {
        return this.reminder_Type;
    }

    @Override
    public String realmGet$reminder_createdDate() {
        return reminder_createdDate;
    }

    @Override
    public RealmList realmGet$reminder_subtask() {
        return this.reminder_subtask;
    }

    @Override
    public void realmSet$notification_ID(String notification_ID) {
        this.notification_ID = notification_ID;
    }

    @Override
    public void realmSet$reminder_Date(String reminder_Date) {
        this.reminder_Date = reminder_Date;
    }

    @Override
    public void realmSet$reminder_DateTime(String reminder_DateTime) {
        this.reminder_DateTime = reminder_DateTime;
    }

    @Override
    public void realmSet$reminder_ID(String reminder_ID) {
        this.reminder_ID = reminder_ID;
    }

    @Override
    public void realmSet$reminder_Note(String reminder_Note) {
        this.reminder_Note = reminder_Note;
    }

    @Override
    public void realmSet$reminder_Status(String reminder_Status) {
        this.reminder_Status = reminder_Status;
    }

    @Override
    public void realmSet$reminder_Title(String reminder_Title) {
        this.reminder_Title = reminder_Title;
    }

    @Override
    public void realmSet$reminder_Type(String reminder_Type) {
        this.reminder_Type = reminder_Type;
    }

    @Override
    public void realmSet$reminder_createdDate(final String reminder_createdDate) {
        this.reminder_createdDate = reminder_createdDate;
    }

    @Override
    public void realmSet$reminder_subtask(RealmList reminder_subtask) {
        this.reminder_subtask = reminder_subtask;
    }
}
