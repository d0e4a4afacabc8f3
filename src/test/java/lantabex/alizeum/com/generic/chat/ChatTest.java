/*
 * Drives the team chat through ChatActivity, ChatAdapter and the two Firebase services, with data
 * kept in the shared FirebaseDatabase instance. Before each test the default zone is set to Paris,
 * every Team-messages entry is removed, the backend is set up and Marie is signed in to challenge
 * 1. The zone is restored afterwards. openChat() reaches the chat through the main screen's menu
 * header, send() types and posts a message, and row() lays the message list out so its rows can be
 * read. read() gets a stored value by adding a listener, settling and removing the listener.
 */
package lantabex.alizeum.com.generic.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Message;
import lantabex.alizeum.com.generic.ui.chat.ChatActivity;
import lantabex.alizeum.com.generic.ui.chat.ChatAdapter;
import lantabex.alizeum.com.generic.ui.chat.MyFirebaseInstanceIDService;
import lantabex.alizeum.com.generic.ui.chat.MyFirebaseMessagingService;
import lantabex.alizeum.com.generic.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before signIn changes the default, so restoreZone
     * can put the earlier zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();

    @Before
    public void signIn() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris")); // no day divider before midnight in Paris
        // Clears every stored team message so each test's list starts empty.
        database.getReference("Team-messages").removeValue();
        AppTestSupport.backend();
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Taps the chat icon of the main screen's menu header and starts the chat it asks for. */
    private ChatActivity openChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        main.findViewById(R.id.iv_menu_header_team_chat).performClick();
        // The chat is built from the intent the main screen started, so it gets the same extras a
        // real tap gives.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.settle();
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat_input_text)).setText(text);
        // Settling after the click lets the send finish before the caller reads the list.
        chat.findViewById(R.id.ib_chat_send_button).performClick();
        AppTestSupport.settle();
    }

    private static RecyclerView messages(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_chat_messages);
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list
        // gets a fixed 1080 by 4000 size, and that height must fit every row a test asks for, up
        // to position 24.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(ChatActivity chat, int position) {
        // A position that was not laid out gives a null holder, and reading itemView then throws.
        return messages(chat).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shows(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The value stored at the path, as the database stand-in hands it to a listener. */
    private Object read(String path) {
        // The one-slot array lets the anonymous listener pass its value out.
        Object[] value = new Object[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reading as Object keeps the stored type, so a true flag comes back as
                // Boolean.TRUE.
                value[0] = snapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        database.getReference(path).addValueEventListener(listener);
        // Settling lets the listener receive the current value; with nothing stored at the path
        // the result stays null, which the token test relies on.
        AppTestSupport.settle();
        // Removing the listener keeps it from firing again after the read.
        database.getReference(path).removeEventListener(listener);
        return value[0];
    }

    @Test
    public void signsInWithTheSameAccountEachTimeAndShowsMyMessageOnTheRightWithMyInitials() {
        // The first chat is opened only so that Firebase sign-in stores a uid, then it is closed.
        openChat().finish();
        String uid = SharedPreferences.getInstance(context).getFirebaseUserUid();
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), uid);
        ChatActivity chat = openChat();
        // Opening the chat again must keep the same uid, not sign in a new account.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());

        send(chat, "Bonjour l'équipe");

        View mine = row(chat, 0);
        assertEquals("Bonjour l'équipe", text(mine, R.id.tv_chat_message_text_right));
        // My own row shows the signed-in user's initials, MM for Marie Martin, on the right side
        // only.
        assertEquals("MM", text(mine, R.id.tv_chat_initials_right));
        assertTrue(shows(mine, R.id.tv_chat_initials_right));
        assertFalse(shows(mine, R.id.tv_chat_initials_left));
        assertTrue(shows(mine, R.id.rl_chat_bubble_right));
        assertFalse(shows(mine, R.id.rl_chat_bubble_left));
        // Sending also leaves a true flag for this uid under the team's subscriptions-android
        // path.
        assertEquals(Boolean.TRUE, read("Team-tokens/1/1/subscriptions-android/" + uid));
    }

    @Test
    public void showsAMessageOfAnotherAccountOnTheLeftWithItsInitials() {
        ChatActivity chat = openChat();
        // The key joins the message time with a sender id other than the signed-in uid, so the row
        // must count as another account's.
        String key = "20000101120000000-other";
        database.getReference("Team-messages").child("1").child("1").child(key)
                .setValue(new Message("20000101120000000", "other", "", "Salut !", "LB", key, "text", "12:00 PM", "Léa Bernard"));
        AppTestSupport.settle();

        View theirs = row(chat, 0);
        assertEquals("Salut !", text(theirs, R.id.tv_chat_message_text_left));
        assertEquals("LB", text(theirs, R.id.tv_chat_initials_left));
        assertTrue(shows(theirs, R.id.tv_chat_initials_left));
        assertFalse(shows(theirs, R.id.tv_chat_initials_right));
        assertFalse(shows(theirs, R.id.rl_chat_bubble_right));
    }

    @Test
    public void aRowReboundToMyMessageWithoutAvatarKeepsItsInitialsCircle() throws InterruptedException {
        // Stored uid "me" matches the sender of both messages below, so the adapter binds them as
        // mine.
        SharedPreferences.getInstance(context).putStringValue("firebase_user_uid", "me");
        List<Message> list = new ArrayList<>();
        list.add(new Message("20000101120000000", "me", "http://localhost:8765/media/user/0/1", "Photo", "MM", "a", "text", "12:00 PM", "Marie Martin"));
        // 0xFF0000FF is opaque blue, passed as the adapter's colour.
        ChatAdapter adapter = new ChatAdapter(context, list, 0xFF0000FF);
        ChatAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0); // starts loading the avatar, which the backend lacks
        // The same position is rebound to a message with an empty avatar URL, as happens when a
        // row is recycled.
        list.set(0, new Message("20000101120100000", "me", "", "Sans photo", "MM", "b", "text", "12:01 PM", "Marie Martin"));
        adapter.onBindViewHolder(holder, 0);
        // The drawable set by the second bind is kept for comparison after the first load ends.
        Drawable circle = holder.avatarRight.getDrawable();
        // 40 rounds of 50 ms give the earlier load about 2 seconds, and the main looper is idled
        // each round so its result gets delivered.
        for (int i = 0; i < 40; i++) { // lets the earlier load end
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The finished first load must not replace the drawable of the rebound row.
        assertSame(circle, holder.avatarRight.getDrawable());
    }

    @Test
    public void keepsTheLatest25MessagesOfTheTeam() {
        ChatActivity chat = openChat();
        // 26 messages are sent, one more than the list keeps.
        for (int i = 1; i <= 26; i++) {
            send(chat, "message " + i);
        }
        RecyclerView list = messages(chat);
        // Only 25 stay: the oldest, "message 1", is dropped, so row 0 holds "message 2" and row 24
        // holds "message 26".
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("message 2", text(row(chat, 0), R.id.tv_chat_message_text_right));
        assertEquals("message 26", text(row(chat, 24), R.id.tv_chat_message_text_right));
    }

    @Test
    public void aDataMessagePostsANotificationThatOpensTheChat() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message with an empty data map must post no notification.
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), "Sans données"));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(new RemoteMessage("sender",
                Map.of("title", "Les Marcheurs", "body", "Léa : Salut !"), null));
        // The data message's notification is posted with id 0 and shows its body as content text.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Léa : Salut !", shadowOf(notification).getContentText().toString());
        // The content intent, read through its shadow, must open ChatActivity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void storesARefreshedTokenOnlyOnceTheTeamAndAccountAreKnown() {
        // The current instance ID token is part of the path the service writes under.
        String token = FirebaseInstanceId.getInstance().getToken();
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        SharedPreferences.getInstance(context).putStringValue("firebase_user_uid", "device-uid");
        // With team id -1, a refresh must store nothing.
        SharedPreferences.getInstance(context).putIntValue("team_id", -1);
        service.onTokenRefresh();
        assertNull(read("Team-tokens/1/-1/device-uid/fcmToken/" + token));

        // Once the team id is 1, the same refresh stores the token flag under device-uid.
        SharedPreferences.getInstance(context).putIntValue("team_id", 1);
        service.onTokenRefresh();
        assertEquals(Boolean.TRUE, read("Team-tokens/1/1/device-uid/fcmToken/" + token));
    }
}
