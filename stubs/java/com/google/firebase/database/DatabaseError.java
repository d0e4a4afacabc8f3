// Stand-in for Firebase Realtime Database's DatabaseError (Firebase is not served by any registry). The in-memory tree has no access rules, so no listener is ever cancelled and no instance is made; the type exists because ValueEventListener.onCancelled names it.
package com.google.firebase.database;

public final class DatabaseError {

    private DatabaseError() {
    }

    public Exception toException() {
        return new IllegalStateException("Listen cancelled");
    }
}
