// Stand-in for io.realm.Realm (realm-android-library, whose native core does not load on the JVM): the app's
// default database, kept in memory, one per app files directory (where the default file would lie). Objects made
// by createObject are the stored objects themselves. A transaction holds the database's write lock and, when it
// throws, takes back the objects it added or deleted; an async transaction runs on a background thread and its
// success or error callback is posted to the calling thread's looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> databases = new HashMap<>();
    private static final ExecutorService asyncWriter = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });
    private static String defaultPath;

    private Map<Class<?>, List<RealmObject>> database;

    private Realm(Map<Class<?>, List<RealmObject>> database) {
        this.database = database;
    }

    public static synchronized void init(Context context) {
        defaultPath = new File(context.getFilesDir(), "default.realm").getPath();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultPath == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return new Realm(databases.computeIfAbsent(defaultPath, path -> new HashMap<>()));
    }

    @Override
    public void close() {
        database = null;
    }

    Map<Class<?>, List<RealmObject>> database() {
        if (database == null) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        return database;
    }

    public void executeTransaction(Transaction transaction) {
        Map<Class<?>, List<RealmObject>> objects = database();
        synchronized (objects) {
            Map<Class<?>, List<RealmObject>> before = new HashMap<>();
            objects.forEach((type, stored) -> before.put(type, new ArrayList<>(stored)));
            try {
                transaction.execute(this);
            } catch (Throwable e) {
                objects.clear();
                objects.putAll(before);
                throw e;
            }
        }
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Handler caller = new Handler(Looper.myLooper());
        Map<Class<?>, List<RealmObject>> objects = database();
        asyncWriter.execute(() -> {
            Realm background = new Realm(objects);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                caller.post(() -> onError.onError(e));
                return;
            } finally {
                background.close();
            }
            caller.post(onSuccess::onSuccess);
        });
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            E object = type.getDeclaredConstructor().newInstance();
            database().computeIfAbsent(type, t -> new ArrayList<>()).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " cannot be created", e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public void deleteAll() {
        database().clear();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
