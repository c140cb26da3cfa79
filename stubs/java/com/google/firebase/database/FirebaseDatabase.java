/*
 * STAND-IN: this class stands in for Firebase Realtime Database's FirebaseDatabase
 * (com.google.firebase.database.FirebaseDatabase; firebase-database is not served here). The
 * database is an in-memory JSON tree, read on the first getInstance() from the file named by the system property liveline.database (default
 * stubs/database.json, relative to the working directory). Writes change the tree and reach the
 * value and child listeners on the paths they touch; listeners are called on the main thread.
 * A file that can't be read or parsed leaves the tree empty, and every listener then gets
 * onCancelled with the reason. Tests can start again from a file with load(File).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "liveline.database";

    private static FirebaseDatabase instance;

    /** The whole tree. Writes replace the changed nodes and never modify one in place. */
    private JsonElement root;

    /** Set when the file could not be loaded; listeners are then cancelled with it. */
    private String loadError;

    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            instance.read(new File(System.getProperty(FILE_PROPERTY, "stubs/database.json")));
        }
        return instance;
    }

    /**
     * Replaces the tree with the contents of the file and drops every listener, so events that are
     * still queued for them are not delivered.
     */
    public static synchronized void load(File file) {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        instance.read(file);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(new ArrayList<>(), path));
    }

    private synchronized void read(File file) {
        for (Registration registration : registrations) {
            registration.active = false;
        }
        registrations.clear();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            root = ValueMapper.normalize(JsonParser.parseReader(reader));
            loadError = null;
        } catch (IOException | JsonParseException | IllegalStateException e) {
            root = null;
            loadError = "Could not load " + file + ": " + e.getMessage();
            Log.w("database", loadError);
        }
    }

    // ---- tree ----

    static JsonElement at(JsonElement node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(key);
        }
        return node;
    }

    /** A copy of node with value at path below it; null when nothing is left. */
    private static JsonElement with(JsonElement node, List<String> path, int index, JsonElement value) {
        if (index == path.size()) {
            return value;
        }
        JsonObject copy = new JsonObject();
        if (node instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) node).entrySet()) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        JsonElement child = with(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.add(key, child);
        }
        return copy.size() == 0 ? null : copy;
    }

    /** Writes value (null removes) and tells the listeners whose data changed. */
    synchronized void write(List<String> path, JsonElement value) {
        JsonElement before = root;
        root = with(root, path, 0, value);
        for (Registration registration : new ArrayList<>(registrations)) {
            if (related(registration.path, path)) {
                registration.changed(at(before, registration.path), at(root, registration.path));
            }
        }
    }

    /** True when one path lies on the other, so a write at one can change the other. */
    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    // ---- listeners ----

    synchronized void addValueListener(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new ValueRegistration(path, listener, once);
        if (!cancelled(registration)) {
            registration.start(at(root, path));
            if (!once) {
                registrations.add(registration);
            }
        }
    }

    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        Registration registration = new ChildRegistration(path, listener);
        if (!cancelled(registration)) {
            registration.start(at(root, path));
            registrations.add(registration);
        }
    }

    /** Drops every registration of this listener at this path; it hears nothing more. */
    synchronized void removeListener(List<String> path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            Object registered = registration instanceof ValueRegistration
                    ? ((ValueRegistration) registration).listener : ((ChildRegistration) registration).listener;
            if (registration.path.equals(path) && registered == listener) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private boolean cancelled(Registration registration) {
        if (loadError == null) {
            return false;
        }
        final DatabaseError error = new DatabaseError(loadError);
        registration.post(() -> registration.cancel(error));
        return true;
    }

    private abstract static class Registration {
        final List<String> path;
        volatile boolean active = true;

        Registration(List<String> path) {
            this.path = new ArrayList<>(path);
        }

        String key() {
            return path.isEmpty() ? null : path.get(path.size() - 1);
        }

        /** Runs the call on the main thread, as Firebase does, unless the listener was dropped. */
        void post(Runnable call) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    call.run();
                }
            });
        }

        abstract void start(JsonElement value);

        abstract void changed(JsonElement before, JsonElement after);

        abstract void cancel(DatabaseError error);
    }

    private static final class ValueRegistration extends Registration {
        final ValueEventListener listener;
        final boolean once;

        ValueRegistration(List<String> path, ValueEventListener listener, boolean once) {
            super(path);
            this.listener = listener;
            this.once = once;
        }

        @Override
        void start(JsonElement value) {
            final DataSnapshot snapshot = new DataSnapshot(key(), value);
            post(() -> {
                if (once) {
                    active = false;
                }
                listener.onDataChange(snapshot);
            });
        }

        @Override
        void changed(JsonElement before, JsonElement after) {
            if (before == null ? after != null : !before.equals(after)) {
                final DataSnapshot snapshot = new DataSnapshot(key(), after);
                post(() -> listener.onDataChange(snapshot));
            }
        }

        @Override
        void cancel(DatabaseError error) {
            listener.onCancelled(error);
        }
    }

    private static final class ChildRegistration extends Registration {
        final ChildEventListener listener;

        ChildRegistration(List<String> path, ChildEventListener listener) {
            super(path);
            this.listener = listener;
        }

        @Override
        void start(JsonElement value) {
            changed(null, value);
        }

        @Override
        void changed(JsonElement before, JsonElement after) {
            JsonObject old = before instanceof JsonObject ? (JsonObject) before : new JsonObject();
            JsonObject now = after instanceof JsonObject ? (JsonObject) after : new JsonObject();
            for (String key : DataSnapshot.sortedKeys(old)) {
                if (!now.has(key)) {
                    final DataSnapshot snapshot = new DataSnapshot(key, old.get(key));
                    post(() -> listener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (String key : DataSnapshot.sortedKeys(now)) {
                final DataSnapshot snapshot = new DataSnapshot(key, now.get(key));
                final String previousKey = previous;
                if (!old.has(key)) {
                    post(() -> listener.onChildAdded(snapshot, previousKey));
                } else if (!old.get(key).equals(now.get(key))) {
                    post(() -> listener.onChildChanged(snapshot, previousKey));
                }
                previous = key;
            }
        }

        @Override
        void cancel(DatabaseError error) {
            listener.onCancelled(error);
        }
    }
}
