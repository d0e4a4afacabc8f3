// Stand-in for Firebase Authentication's AuthResult (Firebase is not served by any registry): the result of a sign-in task; the app reads the user from FirebaseAuth instead, so it carries nothing.
package com.google.firebase.auth;

public final class AuthResult {

    AuthResult() {
    }
}
