// Stand-in for Firebase Realtime Database's ValueEventListener (Firebase is not served by any registry): told the value at its location, on the main looper.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
