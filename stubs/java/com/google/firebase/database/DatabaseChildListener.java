/*
 * STAND-IN: this interface stands in for Firebase Realtime Database's ChildEventListener
 * (com.google.firebase.database.ChildEventListener) in the shorter form that
 * adapter.NewsItemClickListener implements: no previous child names, no removed snapshot, no
 * error. It passes the full calls of ChildEventListener on to the short ones.
 */
package com.google.firebase.database;

public interface DatabaseChildListener extends ChildEventListener {

    void onChildAdded(DataSnapshot snapshot);

    void onChildChanged(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot);

    void onChildRemoved();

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
        onChildMoved(snapshot);
    }

    @Override
    default void onChildRemoved(DataSnapshot snapshot) {
        onChildRemoved();
    }

    @Override
    default void onCancelled(DatabaseError error) {
        onCancelled();
    }
}
