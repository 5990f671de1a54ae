/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Exact, case-sensitive field matches over one model class's stored objects. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<Field, String> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            conditions.put(field, value);
            return this;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getName(), e);
        }
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /** The stored objects that match every condition, in insertion order. */
    List<E> matches() {
        List<E> result = new ArrayList<>();
        try {
            for (Object row : realm.table(clazz)) {
                boolean match = true;
                for (Map.Entry<Field, String> condition : conditions.entrySet()) {
                    if (!Objects.equals(condition.getKey().get(row), condition.getValue())) {
                        match = false;
                    }
                }
                if (match) {
                    result.add(clazz.cast(row));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
