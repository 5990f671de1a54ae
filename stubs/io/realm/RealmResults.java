/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/** Live query results: size and get reflect the store now; an iterator walks a snapshot. */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.matches().get(index);
    }

    @Override
    public int size() {
        return query.matches().size();
    }

    @Override
    public Iterator<E> iterator() {
        return query.matches().iterator();
    }

    /** Deletes the first match; false when there is none. */
    public boolean deleteFirstFromRealm() {
        List<E> matches = query.matches();
        if (matches.isEmpty()) {
            return false;
        }
        realm.delete(matches.get(0));
        return true;
    }
}
