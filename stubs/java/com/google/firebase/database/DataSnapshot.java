/*
 * STAND-IN: this class stands in for Firebase Realtime Database's DataSnapshot
 * (com.google.firebase.database.DataSnapshot): an
 * unchanging copy of one location of the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DataSnapshot {

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    static Integer asInt(String key) {
        if (!key.matches("-?[1-9][0-9]{0,9}|0")) {
            return null;
        }
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    static List<String> sortedKeys(JsonObject node) {
        List<String> keys = new ArrayList<>(node.keySet());
        keys.sort(KEY_ORDER);
        return keys;
    }

    /** The snapshot at a relative path below this one; its value is null when nothing is there. */
    @NonNull
    public DataSnapshot child(@NonNull String path) {
        // Unlike Firebase, a path with '.', '#', '$', '[' or ']' is not refused.
        List<String> keys = DatabaseReference.split(new ArrayList<>(), path);
        return new DataSnapshot(keys.isEmpty() ? key : keys.get(keys.size() - 1), FirebaseDatabase.at(value, keys));
    }

    /** The direct children, in key order. */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            JsonObject node = (JsonObject) value;
            for (String childKey : sortedKeys(node)) {
                children.add(new DataSnapshot(childKey, node.get(childKey)));
            }
        }
        return children;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    /**
     * The value as String, Boolean, Long, Double, HashMap&lt;String, Object&gt; or, for children
     * keyed 0, 1, 2... (a list in the file), ArrayList&lt;Object&gt;; null when there is none.
     */
    @Nullable
    public Object getValue() {
        return ValueMapper.toPlain(value);
    }

    /**
     * The value converted as Firebase does: to String, Boolean, a number type, Map, List, or an
     * object of the class, filled through its setters and public fields by name (setnTit and a
     * public field nTit both take "nTit"). A value of the wrong type throws.
     */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return ValueMapper.toClass(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
