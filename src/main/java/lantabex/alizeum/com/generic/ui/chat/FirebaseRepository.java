/*
 * Holds one process-wide set of Firebase handles: the auth instance and database references to the
 * Team-messages and Team-tokens nodes, all built once in the private constructor. Callers reach it
 * through getInstance, and code in this package reads the package-private references directly, as
 * the token service does with dbReferenceTeamTokens.
 */
package lantabex.alizeum.com.generic.ui.chat;

import android.content.Context;

import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTodayStepViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Singleton;

@Singleton
public class FirebaseRepository {
    private String password = "<password>" ;
    private String dbNodeMessages = "Team-messages";
    private String dbNodeTokens = "Team-tokens";
    private Team currentTeam ;
    private Integer teamId = -1;
    private Context context ;
    private LantaBexTodayStepViewModel lantaBexTodayStepViewModel ;

    ValueEventListener messagesListener;


    private static FirebaseRepository firebaseRepository ;


    FirebaseAuth firebaseAuth ;
    FirebaseDatabase database ;
    DatabaseReference dbReferenceTeamMessages ;
    DatabaseReference dbReferenceTeamTokens ;



    /**
     * Creates the instance lazily on the first call; only that first call's context is stored, and
     * contexts passed later are ignored.
     */
    public static FirebaseRepository getInstance(Context context){

        if (firebaseRepository == null) {
            firebaseRepository = new FirebaseRepository(context);
        }

        return firebaseRepository ;
    }


    private FirebaseRepository(Context context) {
        this.context=context ;

        lantaBexTodayStepViewModel = new LantaBexTodayStepViewModel() ;

        firebaseAuth = FirebaseAuth.getInstance() ;

        database = FirebaseDatabase.getInstance() ;

        dbReferenceTeamMessages = database.getReference(dbNodeMessages) ;

        dbReferenceTeamTokens = database.getReference(dbNodeTokens) ;


    }


    public void signOutOfFirebase() {
        firebaseAuth.signOut() ;
    }

    /**
     * Follows FirebaseAuth's current user, so it returns false after signOutOfFirebase until the
     * next sign-in.
     */
    public boolean isUserSignedIntoFirebase() {
        if (firebaseAuth.getCurrentUser() != null) {
            return true ;
        }
        else {
            return false ;
        }
    }




}
