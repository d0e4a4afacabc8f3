// Stand-in for Firebase Authentication's FirebaseAuth (Firebase is not served by any registry): email and password accounts kept in memory for the process. Tasks come from the real play-services-tasks, so their listeners run on the main looper.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** Signs in when the email has an account with this password; otherwise the task fails. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email)) {
            return Tasks.forException(new Exception("There is no account for this email"));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("The password is invalid"));
        }
        return signIn(users.get(email));
    }

    /** Creates the account and signs it in; fails when the email already has one. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Any email and password pass here, even empty or null; Firebase rejects a badly formatted
        // email or a password under six characters.
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account"));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        users.put(email, user);
        passwords.put(email, password);
        return signIn(user);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }
}
