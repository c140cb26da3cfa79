/*
 * STAND-IN: this class stands in for Firebase Remote Config's FirebaseRemoteConfig
 * (firebase-config is not served here). Its values come from a flat JSON object in the file named
 * by the system property liveline.remoteconfig (default stubs/remote-config.json, relative to the
 * working directory), read again by every fetchAndActivate(). The tasks are real play-services
 * Tasks run on a background thread; a missing or unreadable file makes fetchAndActivate's task
 * fail and leaves the active values as they were.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    public static final String FILE_PROPERTY = "liveline.remoteconfig";

    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private volatile Map<String, String> activeValues = new HashMap<>();

    private volatile FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Keeps the settings; the local file is read on every fetch whatever the interval. */
    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            this.settings = settings;
            return null;
        });
    }

    /**
     * Reads the file and makes its values the active ones. The task's result is true when the
     * active values changed.
     */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            File file = new File(System.getProperty(FILE_PROPERTY, "stubs/remote-config.json"));
            Map<String, String> values = new HashMap<>();
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            boolean changed = !values.equals(activeValues);
            activeValues = values;
            return changed;
        });
    }

    /** The active value of the key, or "" when there is none. */
    @NonNull
    public String getString(@NonNull String key) {
        // Only string values can be read here; Firebase's class also has getBoolean, getLong,
        // getDouble and getValue.
        String value = activeValues.get(key);
        return value != null ? value : "";
    }
}
