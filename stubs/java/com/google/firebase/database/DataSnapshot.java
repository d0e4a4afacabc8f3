// Stand-in for Firebase Realtime Database's DataSnapshot (Firebase is not served by any registry): a copy of the value at a location. getValue(Class) fills a bean through its setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** In key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        return fromTree(value, type);
    }

    /** Properties the bean has no setter for are skipped. */
    private static <T> T fromTree(Object tree, Class<T> type) {
        if (!(tree instanceof Map)) {
            // Leaves are cast, not converted, so a setter taking int or another primitive fails
            // here, whereas Firebase converts numbers to the parameter type.
            return type.cast(tree);
        }
        try {
            T bean = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> property : ((Map<?, ?>) tree).entrySet()) {
                String name = (String) property.getKey();
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                boolean set = false;
                for (Method method : type.getMethods()) {
                    if (!set && method.getName().equals(setter) && method.getParameterCount() == 1) {
                        method.invoke(bean, fromTree(property.getValue(), method.getParameterTypes()[0]));
                        set = true;
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read a " + type, e);
        }
    }
}
