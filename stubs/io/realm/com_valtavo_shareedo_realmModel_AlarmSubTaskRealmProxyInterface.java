/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm;

/** The accessors that Realm's annotation processor would generate for AlarmSubTask. */
public interface com_valtavo_shareedo_realmModel_AlarmSubTaskRealmProxyInterface {
    String realmGet$reminder_ID();
    void realmSet$reminder_ID(String value);
    String realmGet$subTask_ID();
    void realmSet$subTask_ID(String value);
    String realmGet$subtask_value();
    void realmSet$subtask_value(String value);
}
