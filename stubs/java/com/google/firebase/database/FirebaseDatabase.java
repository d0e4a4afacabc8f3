// Stand-in for Firebase Realtime Database's FirebaseDatabase (Firebase is not served by any registry): one tree in memory for the process. Each change is delivered, on the main looper, to the listeners whose location it touches.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Children in key order, down to String, Boolean or Number leaves. */
    private final Map<String, Object> root = new TreeMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Puts a tree value (null removes) at the path, then tells the listeners at, above or below it. */
    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value);
        }
        for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
            String at = entry.getKey();
            if (at.equals(path) || at.startsWith(path + "/") || path.startsWith(at + "/")) {
                for (ValueEventListener listener : entry.getValue()) {
                    deliver(at, listener);
                }
            }
        }
    }

    /** Registers the listener and sends it the current value. */
    void listen(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        deliver(path, listener);
    }

    void unlisten(String path, ValueEventListener listener) {
        listeners.getOrDefault(path, Collections.emptyList()).remove(listener);
    }

    /** Posts the value as it is now, unless the listener is removed before it runs. */
    private void deliver(String path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(copy(read(path)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.getOrDefault(path, Collections.emptyList()).contains(listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    private Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        ((Map<String, Object>) value).forEach((key, child) -> copy.put(key, copy(child)));
        return copy;
    }
}
