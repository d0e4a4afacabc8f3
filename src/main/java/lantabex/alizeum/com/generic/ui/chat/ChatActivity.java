/*
 * Runs a per-team chat screen backed by Firebase Realtime Database. On creation it reads the
 * user's profile from SharedPreferences and sets up the RecyclerView. When an email is stored, it
 * signs in, falling back to sign-up, then writes the device's FCM token, registers a subscription
 * and attaches a value listener on the team's message node. Every change to that node rebuilds the
 * one shared message list that the adapter reads. Sending writes a message keyed by a Paris-time
 * timestamp, with a divider record first on a new day, and trims the oldest message once the team
 * has more than 25. The listener is detached in onPause and reattached in onResume, and
 * chosenChallenge and teamId pick the node path for every read and write.
 */
package lantabex.alizeum.com.generic.ui.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Message;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChatActivity extends AppCompatActivity {

    /**
     * Obtained from FirebaseRepository.getInstance in onCreate; its messagesListener field is
     * replaced on each listenForNewMessages call and read by onPause and onResume to detach it.
     */
    FirebaseRepository firebaseRepository;
    @BindView(R.id.rv_chat_messages) RecyclerView rv_chat_messages;
    @BindView(R.id.et_chat_input_text) EditText et_chat_input_text;
    @BindView(R.id.ib_chat_send_button) ImageButton ib_chat_send_button;
    @BindView(R.id.pb_chat_loader) ProgressBar loader;
    @BindView(R.id.ll_chat_input_layout) LinearLayout ll_input;
    @BindView(R.id.iv_toolbar_close) ImageView closeFitButton;

    private Team currentTeam;
    /**
     * The same password is used for both sign-in and sign-up with the stored email.
     */
    private String password = "PASSWORD_PLACEHOLDER";
    /**
     * Child name under a user's UID in the token node; the token itself is written beneath it with
     * the value true.
     */
    private String fcmToken = "fcmToken";
    /**
     * Child of the team's token node where each subscribed user's UID is set to true.
     */
    private String subscriptionsNode = "subscriptions-android";

    /**
     * Stays -1 until the team LiveData delivers; sendMessage refuses to send while it is not
     * positive, but listener and token paths use whatever value is current.
     */
    private Integer teamId = -1;
    private int userId = -1;
    private int chosenChallenge = -1;
    private String email = "";
    private String userUID = "";
    private String initials = "";
    private String type = "";
    private String avatar = "";
    private String userName = "";

    /**
     * This single list instance is handed to ChatAdapter and is cleared and refilled in place, so
     * the adapter sees every change without being replaced.
     */
    private List<Message> messageArrayList = new ArrayList<>();
    /**
     * Child count from the last snapshot; it is -1 before any snapshot arrives, so no trimming can
     * happen until then.
     */
    private long numMessagesForTeam = -1;
    /**
     * Key of the first child in the last snapshot, which is the oldest message because keys start
     * with a fixed-width timestamp; deleted after a successful send when the count exceeds 25.
     */
    private String oldestUID = "";
    /**
     * Date of the newest message from the last snapshot, parsed by isFirstMessageOfDay with the
     * timestamp pattern; while empty, no divider is ever chosen.
     */
    private String dateLastMessageString = "";

    /**
     * RecyclerView items
     */
    private ChatAdapter chatAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_layout);
        ButterKnife.bind(this);
        if (firebaseRepository == null) {
            firebaseRepository = FirebaseRepository.getInstance(this);
        }
        userUID = SharedPreferences.getInstance(this).getFirebaseUserUid();
        email = SharedPreferences.getInstance(this).getEmailUser();
        userId = SharedPreferences.getInstance(this).getUserId();
        chosenChallenge = SharedPreferences.getInstance(this).getChosenChallenge();
        String firstName = SharedPreferences.getInstance(this).getUserFirstName();
        String lastName = SharedPreferences.getInstance(this).getUserLastName();
        // Initials are the first letter of each name, set only when both names are non-empty;
        // otherwise they stay an empty string.
        if (firstName.length() > 0 && lastName.length() > 0) {
            initials = firstName.substring(0,1) + lastName.substring(0,1);
        }
        avatar = SharedPreferences.getInstance(this).getUserLogo();
        userName = SharedPreferences.getInstance(this).getUserName();
        // Set up the RecyclerView
        chatAdapter = new ChatAdapter(this, messageArrayList, ColorUtils.getPrimaryColor(this));
        linearLayoutManager = new LinearLayoutManager(this);
        rv_chat_messages.hasFixedSize();
        rv_chat_messages.setLayoutManager(linearLayoutManager);
        rv_chat_messages.setItemAnimator(new DefaultItemAnimator());
        rv_chat_messages.setAdapter(chatAdapter);
        initView();

        firebaseRepository.signOutOfFirebase();

        // Sign in when not signed in yet and an email is known
        if (!firebaseRepository.isUserSignedIntoFirebase() && email.length() > 0) {
            // Sending stays disabled until sign-in or sign-up succeeds and re-enables it; if both
            // fail, the error dialog closes the screen.
            ib_chat_send_button.setClickable(false);
            loader.setVisibility(View.VISIBLE);
            signIn();
        }
    }

    private void initView(){
        closeFitButton.setVisibility(View.INVISIBLE);

        ll_input.setBackgroundColor(ColorUtils.getSecondaryColor(this));
        // Observe the current user team
        LantaBexTeamViewModel.getCurrentTeamLiveData().observe(this, team -> {
            // Each emission replaces currentTeam and teamId and stores the id under "team_id";
            // every later Firebase path is built from this value.
            currentTeam = team;
            teamId = currentTeam.getIdTeam();
            SharedPreferences.getInstance(this).putIntValue("team_id", teamId);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeFirebaseListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches only if a listener was created earlier and the user is still signed in; the
        // old one is detached first so two listeners never run on the same node.
        if (firebaseRepository.messagesListener != null && firebaseRepository.isUserSignedIntoFirebase()) {
            loader.setVisibility(View.VISIBLE);
            firebaseRepository.dbReferenceTeamMessages.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).removeEventListener(firebaseRepository.messagesListener);
            listenForNewMessages();
        }
    }

    /**
     * Sign up user when regular sign in fails.
     * Then sends the FCM token.
     */
    private void signUp() {

        // Reached only after sign-in failed, using the same email and password. On success it
        // follows the same steps as signIn: store the UID, enable sending, push the token.
        firebaseRepository.firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    loader.setVisibility(View.GONE);
                    // There was an error signing in
                    displayError(getString(R.string.chat_error_signin));
                } else {
                    // The UID is also saved under "firebase_user_uid" so later launches read it in
                    // onCreate.
                    userUID = firebaseRepository.firebaseAuth.getCurrentUser().getUid();
                    SharedPreferences.getInstance(ChatActivity.this).putStringValue("firebase_user_uid", userUID);
                    ib_chat_send_button.setClickable(true);
                    sendFCMToken();
                }
            }
        });

    }

    /**
     * If FirebaseUser exists sign in.
     * If not, trigger signUp process.
     * Then sends the FCM token.
     */
    private void signIn() {
        firebaseRepository.firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    // Any sign-in failure, not only a missing account, falls through to sign-up.
                    signUp();
                } else {
                    userUID = firebaseRepository.firebaseAuth.getCurrentUser().getUid();
                    SharedPreferences.getInstance(ChatActivity.this).putStringValue("firebase_user_uid", userUID);
                    ib_chat_send_button.setClickable(true);
                    sendFCMToken();
                }
            }
        });
    }

    /**
     * Sends FCM token to Firebase table of tokens.
     */
    private void sendFCMToken() {

        // Send Firebase token to Firebase for the cloud function
        final String token = FirebaseInstanceId.getInstance().getToken();
        // No token yet on a first launch: onTokenRefresh stores it once it is generated
        if (token == null) {
            subscribe();
            return;
        }
        // Writes true at challenge/team/UID/fcmToken/token under the tokens reference. Success and
        // failure both continue to subscribe, so a failed token write never keeps the chat from
        // loading.
        firebaseRepository.dbReferenceTeamTokens.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).child(userUID).child(fcmToken).child(token).setValue(true)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("RCK", "token sent successfully");
                        // Subscribe
                        subscribe();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("RCK", "token failed to send");
                        // Subscribe anyway
                        subscribe();
                    }
                });
    }

    /**
     * Registers the user in the team's subscriptions node.
     */
    private void subscribe() {
        // Sets the user's UID to true under the team's subscriptions node. Either outcome starts
        // the message listener, so listening begins after every successful authentication.
        firebaseRepository.dbReferenceTeamTokens.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).child(subscriptionsNode).child(userUID).setValue(true)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Start listening for messages
                        listenForNewMessages();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Start listening for messages anyway
                        listenForNewMessages();
                    }
                });
    }

    /**
     * Send message to Firebase db for existing team.
     */
    @OnClick(R.id.ib_chat_send_button)
    public void sendMessage() {

        // Empty input, or no team yet (teamId -1 or 0), makes the tap do nothing.
        if (et_chat_input_text.getText().toString().length() > 0 && teamId > 0) {

            loader.setVisibility(View.VISIBLE);
            // The button is re-enabled by the success or failure callback of the write.
            ib_chat_send_button.setClickable(false);

            // Use Paris time whether the device is located in France or not
            final String timeStamp = convertTimeStampToParisTime();
            String readableTimeStamp = convertReadableTimeStampToParisTime();

            String uid = userUID;
            String text = et_chat_input_text.getText().toString();
            // The key is the 18-digit timestamp, a hyphen, then the UID; the fixed width keeps
            // keys in time order when Firebase sorts children by key.
            String messageUid = timeStamp + "-" + uid;

            // The divider type is chosen when the newest known message falls on an earlier Paris
            // calendar day.
            if (isFirstMessageOfDay()) {
                type = "divider";
            } else {
                type = "text";
            }

            Message message = new Message(timeStamp, uid, avatar, text, initials, messageUid, type, readableTimeStamp, userName);

            if (type.equals("divider")) {
                sendDividerMessage(message);
            } else {
                sendTextMessage(message);
            }

            // Clear input box
            et_chat_input_text.setText("");

        }
    }


    /**
     * Writes the message under its key. On success, if the last snapshot had more than 25
     * children, it removes the single message at oldestUID, so each send trims at most one.
     */
    private void sendTextMessage(Message message) {

        firebaseRepository.dbReferenceTeamMessages.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).child(message.getUid()).setValue(message)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ib_chat_send_button.setClickable(true);
                        // Delete oldest message if team has more than 25 messages and UID exists
                        if (numMessagesForTeam > 25 && oldestUID.length() > 0) {
                            deleteOldestMessageIncrementally();
                        }
                        loader.setVisibility(View.GONE);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("RCK", "send:failure");
                        ib_chat_send_button.setClickable(true);
                        displayError(getString(R.string.chat_error_send));
                        loader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Writes the message typed "divider" first. On success it trims like sendTextMessage, then
     * sends the same text, avatar, initials, readable time and name again as a "text" record, so
     * one tap yields two records. On failure the text record is not sent.
     */
    private void sendDividerMessage(final Message message) {

        firebaseRepository.dbReferenceTeamMessages.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).child(message.getUid()).setValue(message)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ib_chat_send_button.setClickable(true);
                        // Delete oldest message if team has more than 25 messages and UID exists
                        if (numMessagesForTeam > 25 && oldestUID.length() > 0) {
                            deleteOldestMessageIncrementally();
                        }
                        loader.setVisibility(View.GONE);

                        // A new timestamp builds a new key, keeping the text record separate from
                        // the divider.
                        final String timeStamp = convertTimeStampToParisTime();
                        String uid = userUID;
                        String messageUid = timeStamp + "-" + uid;
                        Message newMessage = new Message(timeStamp, uid, message.getAvatar(), message.getText(), message.getInitials(), messageUid, "text", message.getReadableTimeStamp(), message.getUserName());
                        sendTextMessage(newMessage);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("RCK", "send:failure");
                        ib_chat_send_button.setClickable(true);
                        displayError(getString(R.string.chat_error_send));
                        loader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Listens for new messages / updates to messages in Firebase team db.
     */
    private void listenForNewMessages() {

        // Each change delivers the team's whole message node, and the list is rebuilt from scratch
        // rather than patched.
        firebaseRepository.messagesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                messageArrayList.clear();
                Message message;
                numMessagesForTeam = dataSnapshot.getChildrenCount();
                for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
                    message = messageSnapshot.getValue(Message.class);
                    messageArrayList.add(message);
                }
                if (messageArrayList.size() > 0) {
                    // The first child in key order is the oldest message, and it is the one
                    // trimming deletes.
                    oldestUID = messageArrayList.get(0).getUid();
                }
                chatAdapter.notifyDataSetChanged();
                // Scrolls to the newest message at the end of the list.
                rv_chat_messages.scrollToPosition(messageArrayList.size() - 1);
                loader.setVisibility(View.GONE);
                if(messageArrayList.size() > 0) {
                    // The newest message's date feeds the next first-of-day check.
                    dateLastMessageString = messageArrayList.get(messageArrayList.size() - 1).getDate();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("RCK", "ChatActivity / listenForNewMessages / onCancelled = " + databaseError.toException());
                loader.setVisibility(View.GONE);
                // The error dialog finishes the activity when confirmed.
                displayError(getString(R.string.chat_error_listen));
            }
        };
        // Attaches at challenge/team under the messages reference, using the ids current at this
        // moment.
        firebaseRepository.dbReferenceTeamMessages.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).addValueEventListener(firebaseRepository.messagesListener);
    }

    /**
     * Deletes the oldest message of the team.
     */
    private void deleteOldestMessageIncrementally() {

        // Removes only the one child at oldestUID.
        firebaseRepository.dbReferenceTeamMessages.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).child(oldestUID).removeValue();

    }

    /**
     * Removes database listener if it exists.
     */
    private void removeFirebaseListeners() {
        if (firebaseRepository.messagesListener != null) {
            // Detaches from the path built from the current ids; the listener object is kept, so
            // onResume can tell that one was created.
            firebaseRepository.dbReferenceTeamMessages.child(String.valueOf(chosenChallenge)).child(String.valueOf(teamId)).removeEventListener(firebaseRepository.messagesListener);
        }
    }

    /**
     * Display error to user and close the screen on confirmation.
     */
    private void displayError(String errorMessage) {
        // Nothing is shown once the activity is finishing. The dialog cannot be dismissed with
        // back, and its OK button closes the whole screen.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(errorMessage)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.login_error_button_ok), (dialog, id) -> {
                        dialog.cancel();
                        finish();
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Returns the current timestamp in Paris time.
     */
    private String convertTimeStampToParisTime() {

        String timeStamp = "";
        // Off Paris, the formatter is switched to Paris; otherwise the default zone is already
        // Paris. The pattern gives 18 digits, with milliseconds padded to four, e.g. 5 ms becomes
        // 0005.
        if (!TimeZone.getDefault().getID().equals("Europe/Paris")) {
            final SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
            TimeZone tz = TimeZone.getTimeZone("Europe/Paris");
            df.setTimeZone(tz);
            timeStamp = df.format(new Date());
        } else {
           Date currentTime = Calendar.getInstance().getTime();
           SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
           timeStamp = simpleDateFormat.format(currentTime);
        }
        return timeStamp;
    }

    /**
     * Returns current time in Paris as hours and minutes with AM/PM marker.
     */
    private String convertReadableTimeStampToParisTime() {

        String timeStamp = "";
        // 12-hour clock with a marker, e.g. 14:05 Paris time gives 02:05 PM; the marker text
        // follows the default locale.
        if (!TimeZone.getDefault().getID().equals("Europe/Paris")) {
            final SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
            TimeZone tz = TimeZone.getTimeZone("Europe/Paris");
            df.setTimeZone(tz);
            timeStamp = df.format(new Date());
        } else {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
            timeStamp = simpleDateFormat.format(currentTime);
        }
        return timeStamp;
    }

    /**
     * Determine if message being added is first of the day.
     */
    private boolean isFirstMessageOfDay() {

        // Stays false when no last date is known or it fails to parse, so the first message ever
        // sent is plain text.
        boolean isFirstMessageOfDay = false;
        if (dateLastMessageString.length() > 0) {

            // Message dates are Paris time, so the days are compared in Paris time
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
            try {
                Date dateLastMessage = sdf.parse(dateLastMessageString);
                Calendar lastMessageCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
                lastMessageCalendar.setTime(dateLastMessage);

                final int lastMessageYear = lastMessageCalendar.get(Calendar.YEAR);
                final int lastMessageMonth = lastMessageCalendar.get(Calendar.MONTH);
                final int lastMessageDay = lastMessageCalendar.get(Calendar.DAY_OF_MONTH);

                Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
                final int currentYear = now.get(Calendar.YEAR);
                final int currentMonth = now.get(Calendar.MONTH);
                final int currentDay = now.get(Calendar.DAY_OF_MONTH);

                // Compares year, then month, then day. For example, a last message on day 9 of the
                // current month gives true when today is day 10, and a last date later than today
                // gives false.
                if (lastMessageYear < currentYear
                        || (lastMessageYear == currentYear && lastMessageMonth < currentMonth)
                        || (lastMessageYear == currentYear && lastMessageMonth == currentMonth && lastMessageDay < currentDay)) {
                    isFirstMessageOfDay = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return isFirstMessageOfDay;

    }

}
