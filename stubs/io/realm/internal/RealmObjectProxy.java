/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm.internal;

/** Implemented by the generated proxies of managed objects; no model here is one. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
