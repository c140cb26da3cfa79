/*
 * STAND-IN: this class stands in for Firebase Realtime Database's Query
 * (com.google.firebase.database.Query), under the name the app's files import it by. It is the
 * listening side of a location in the in-memory tree of database.AnalyticsTracker
 * (FirebaseDatabase); DatabaseReference extends it.
 */
package database;

import androidx.annotation.NonNull;

import java.util.List;

public class DatabaseQueryHolder {

    final AnalyticsTracker database;
    final List<String> path;

    DatabaseQueryHolder(AnalyticsTracker database, List<String> path) {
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
        database.removeValueListener(path, listener);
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
