/*
 * STAND-IN: this class stands in for Firebase Realtime Database's Query
 * (com.google.firebase.database.Query). It is the
 * listening side of a location in the in-memory tree of FirebaseDatabase
 * (FirebaseDatabase); DatabaseReference extends it.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The listener gets the current value at once (on the main thread) and again after every write
     * that changes it.
     */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.addValueListener(path, listener, false);
        return listener;
    }

    /** The listener hears no more from this location. */
    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    /** The listener hears no more from this location. */
    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    /**
     * The listener gets onChildAdded for every child already here, in key order, then an event for
     * every child that a later write adds, changes or removes.
     */
    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }
}
