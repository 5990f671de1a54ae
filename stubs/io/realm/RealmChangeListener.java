/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
