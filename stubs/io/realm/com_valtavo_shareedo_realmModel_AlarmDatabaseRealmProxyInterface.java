/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm;

/** The accessors that Realm's annotation processor would generate for AlarmDatabase. */
public interface com_valtavo_shareedo_realmModel_AlarmDatabaseRealmProxyInterface {
    String realmGet$reminder_ID();
    void realmSet$reminder_ID(String value);
    String realmGet$reminder_Title();
    void realmSet$reminder_Title(String value);
    String realmGet$notification_ID();
    void realmSet$notification_ID(String value);
    String realmGet$reminder_Status();
    void realmSet$reminder_Status(String value);
    String realmGet$reminder_Type();
    void realmSet$reminder_Type(String value);
    String realmGet$reminder_DateTime();
    void realmSet$reminder_DateTime(String value);
    String realmGet$reminder_Date();
    void realmSet$reminder_Date(String value);
    RealmList realmGet$reminder_subtask();
    void realmSet$reminder_subtask(RealmList value);
    String realmGet$reminder_Note();
    void realmSet$reminder_Note(String value);
    String realmGet$reminder_createdDate();
    void realmSet$reminder_createdDate(String value);
}
