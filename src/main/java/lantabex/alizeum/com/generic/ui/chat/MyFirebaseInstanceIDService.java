/*
 * Listens for FCM registration token refreshes and writes each new token into the Realtime
 * Database under the stored challenge, team and user. The write is skipped unless
 * SharedPreferences holds a team id above zero and a non-empty uid, so a token refreshed before
 * sign-in or before a team is chosen is not stored by this path.
 */
package lantabex.alizeum.com.generic.ui.chat;

import android.support.annotation.NonNull;
import android.util.Log;

import lantabex.alizeum.com.generic.SharedPreferences;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService  {


    private static final String TAG = "MyFirebaseIIDService";

    FirebaseRepository firebaseRepository ;

    private String fcmToken = "fcmToken" ;

    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);

    }

    /**
     * Stores the token under the user's team of the chosen challenge in the Firebase database.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(final String token) {
        // The repository singleton is fetched lazily, with this service as its context if this is
        // the first call in the process.
        if(firebaseRepository==null) {
            firebaseRepository = FirebaseRepository.getInstance(this) ;
        }

        String uid = SharedPreferences.getInstance(this).getFirebaseUserUid() ;

        int teamId = SharedPreferences.getInstance(this).getTeamId() ;

        if ((teamId > 0) && (uid.length() > 0)) {

            int chosenChallenge = SharedPreferences.getInstance(getApplicationContext()).getChosenChallenge() ;

            // Writes true at Team-tokens/<challenge>/<team>/<uid>/fcmToken/<token>; for example,
            // challenge 2, team 7, uid "abc" and token "xyz" give
            // Team-tokens/2/7/abc/fcmToken/xyz. Because the token itself is the key, earlier
            // tokens stay as sibling entries and are not overwritten. Success and failure are only
            // logged.
            firebaseRepository.dbReferenceTeamTokens.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).child(uid).child(fcmToken).child(token).setValue(true)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d("RCK", "token sent successfully") ;
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.d("RCK", "token failed to send") ;
                        }
                    });

        }


    }
}
