/*
 * STAND-IN: this interface stands in for Firebase Realtime Database's ChildEventListener
 * (com.google.firebase.database.ChildEventListener) in the shorter form that
 * app.fragment.NewsChildListener implements: no previous child names, no error. It passes the
 * full calls of ChildEventListener on to the short ones.
 */
package com.google.firebase.database;

public interface ChildEventCallback extends ChildEventListener {

    void onChildAdded(DataSnapshot snapshot);

    void onChildChanged(DataSnapshot snapshot);

    void onChildMoved();

    void onCancelled();

    @Override
    default void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        onChildAdded(snapshot);
    }

    @Override
    default void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        onChildChanged(snapshot);
    }

    @Override
    default void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        onChildMoved();
    }

    @Override
    default void onCancelled(DatabaseError error) {
        onCancelled();
    }
}
