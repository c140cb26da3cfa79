/*
 * STAND-IN: this interface stands in for Firebase Realtime Database's ChildEventListener
 * (com.google.firebase.database.ChildEventListener), with its methods. The app implements it in
 * the shorter forms ChildEventCallback and DatabaseChildListener. Its calls come on the main
 * thread; previousChildName is the key of the child before this one in key order (null for the
 * first). The stand-in never moves children (it has no ordered queries), so onChildMoved is not
 * called.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ChildEventListener {

    void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildRemoved(@NonNull DataSnapshot snapshot);

    void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onCancelled(@NonNull DatabaseError error);
}
