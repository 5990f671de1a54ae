package com.valtavo.shareedo;

import android.app.Application;

import io.realm.Realm;

/**
 * Sets up the default Realm once per process, so every entry point (MainActivity, Task_Popup
 * opened from a notification, the alarm receiver) finds it.
 */
public class ReminderApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
