/*
 * In-memory stand-in for Realm Java, which cannot load under Robolectric (its JNI library exists
 * only for Android). Written from the app's callers, with only the members they use.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One default store per process, kept in memory: a list of objects per model class. Transactions
 * run at once on the calling thread. Each getDefaultInstance takes a reference and each close
 * gives one back; with none left, the instance refuses use until it is taken again.
 */
public class Realm {
    private static Realm defaultInstance;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private int references;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Sets up a fresh, empty default store. */
    public static void init(Context context) {
        defaultInstance = new Realm();
    }

    public static Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) first.");
        }
        defaultInstance.references++;
        return defaultInstance;
    }

    public void close() {
        checkOpen();
        references--;
    }

    private void checkOpen() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        transaction.execute(this);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkOpen();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            if (onError != null) {
                onError.onError(e);
            }
            return;
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    /** Stores a new object; its RealmList fields hold empty lists, as a managed object's do. */
    public <E> E createObject(Class<E> clazz) {
        try {
            E object = clazz.newInstance();
            for (Field field : listFields(clazz)) {
                field.set(object, new RealmList<>());
            }
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " cannot be created", e);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    /** The model's RealmList fields, made accessible. */
    private static List<Field> listFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getType() == RealmList.class) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Removes the object from its table and from every stored RealmList that holds it. */
    void delete(Object object) {
        List<Object> table = table(object.getClass());
        if (!removeSame(table, object)) {
            throw new IllegalStateException("Object is not stored in this Realm.");
        }
        try {
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    for (Field field : listFields(row.getClass())) {
                        List<?> list = (List<?>) field.get(row);
                        if (list != null) {
                            removeSame(list, object);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean removeSame(List<?> list, Object object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }
}
