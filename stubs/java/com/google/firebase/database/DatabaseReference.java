/*
 * STAND-IN: this class stands in for Firebase Realtime Database's DatabaseReference
 * (com.google.firebase.database.DatabaseReference):
 * a location in the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    /** Push keys are written in these characters, which sort in the same order as ASCII. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandomChars = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** Splits a slash-separated path into its keys and appends them to path. */
    static List<String> split(List<String> path, String relative) {
        for (String key : relative.split("/")) {
            if (!key.isEmpty()) {
                path.add(key);
            }
        }
        return path;
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        // No path check here, unlike Firebase, which throws on '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, split(new ArrayList<>(path), pathString));
    }

    /**
     * A child with a new unique key. Keys start with the time in milliseconds, so they sort in the
     * order they were made; two made in the same millisecond still sort in order.
     */
    @NonNull
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** The last part of the path; null for the root. */
    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Stores a String, number, Boolean, Map, List or object (by its public getters and fields, as
     * Firebase does) here; null removes the value. The listeners on the changed paths are told.
     */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        database.write(path, ValueMapper.toJson(value));
        // The task is already complete here; Firebase completes it once the server has taken the
        // write.
        return Tasks.forResult(null);
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (sameTime) {
            // count up the random part so the key still sorts after the previous one
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        } else {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = RANDOM.nextInt(64);
            }
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return new String(key);
    }
}
