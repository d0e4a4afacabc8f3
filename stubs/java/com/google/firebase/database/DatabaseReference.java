// Stand-in for Firebase Realtime Database's DatabaseReference (Firebase is not served by any registry): a location in the in-memory tree. Objects are stored as their bean properties (getters). Writes succeed at once; their tasks come from the real play-services-tasks.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public final class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Keys are not checked here; Firebase throws a DatabaseException for a path containing
        // '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, toTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Leaves stay as they are; an object becomes a map of its non-null properties. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        try {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")
                        && method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers())) {
                    put(map, Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(value));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + value.getClass(), e);
        }
        return map;
    }

    private static void put(Map<String, Object> map, String name, Object property) {
        if (property != null) {
            map.put(name, toTree(property));
        }
    }
}
