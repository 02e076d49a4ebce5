// Stand-in for io.realm.RealmQuery (realm-android-library, see Realm.java): a query over the stored objects of
// one class, by the value of a named field; findAll answers the objects that match every condition.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A second condition on the same field replaces the first here, whereas Realm ANDs both,
        // so differing values would match nothing there.
        conditions.put(fieldName, value);
        return this;
    }

    /**
     * Returns a detached snapshot list, unlike Realm's live RealmResults.
     */
    public List<E> findAll() {
        Map<Class<?>, List<RealmObject>> objects = realm.database();
        List<E> found = new ArrayList<>();
        synchronized (objects) {
            for (RealmObject object : objects.getOrDefault(type, new ArrayList<>())) {
                if (matches(object)) {
                    found.add(type.cast(object));
                }
            }
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            if (!Objects.equals(valueOf(object, condition.getKey()), condition.getValue())) {
                return false;
            }
        }
        return true;
    }

    private Object valueOf(RealmObject object, String fieldName) {
        for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + type.getSimpleName());
    }
}
