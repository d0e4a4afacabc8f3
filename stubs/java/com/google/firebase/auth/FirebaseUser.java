// Stand-in for Firebase Authentication's FirebaseUser (Firebase is not served by any registry): a signed-in account, known by its uid.
package com.google.firebase.auth;

public final class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
