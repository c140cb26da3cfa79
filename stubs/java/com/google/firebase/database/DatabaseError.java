/*
 * STAND-IN: this class stands in for Firebase Realtime Database's DatabaseError
 * (com.google.firebase.database.DatabaseError).
 * FirebaseDatabase gives it to listeners when its file could not be loaded.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Unlike Firebase's DatabaseError, this one has no code or details, only the message.
 */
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
