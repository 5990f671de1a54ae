/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /** Deletes every element from the store and empties the list. */
    public void deleteAllFromRealm() {
        for (E element : new ArrayList<>(this)) {
            Realm.getDefaultInstance().delete(element);
        }
        clear();
    }
}
