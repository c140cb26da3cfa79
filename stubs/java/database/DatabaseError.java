/*
 * STAND-IN: this class stands in for Firebase Realtime Database's DatabaseError
 * (com.google.firebase.database.DatabaseError), under the name the app's files import it by.
 * database.AnalyticsTracker gives it to listeners when its file could not be loaded.
 */
package database;

import androidx.annotation.NonNull;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
