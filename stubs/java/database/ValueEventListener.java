/*
 * STAND-IN: this interface stands in for Firebase Realtime Database's ValueEventListener
 * (com.google.firebase.database.ValueEventListener), under the name the app's files import it by.
 * Its calls come on the main thread.
 */
package database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
