/*
 * Binds a list of Message items to RecyclerView rows that all use one chat item layout, which
 * holds a left bubble, a right bubble and a day divider. Each bind reads the signed-in uid from
 * SharedPreferences and gives the row one of three looks. A "divider" message shows only the date
 * label and line. A message whose sender id equals that uid goes on the right, and any other
 * message goes on the left. Because holders are recycled, every bind resets the visibility, text
 * and avatar image of both sides instead of relying on the layout's defaults.
 */
package lantabex.alizeum.com.generic.ui.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Message;
import lantabex.alizeum.com.generic.utils.DateUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
    /**
     * Kept by reference from the constructor, not copied, so getItemCount and every bind read the
     * caller's live list; changes to it must be followed by the usual adapter notify calls.
     */
    private List<Message> messagesList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView messageTextRight, messageTextLeft, initialsRight, initialsLeft, timeStampRight, timeStampLeft, dayDividerLabel ;
        public CircleImageView avatarLeft, avatarRight ;
        public RelativeLayout chatBubbleBackgroundRight, chatBubbleBackgroundLeft ;
        public View dayDividerLine ;

        public MyViewHolder(View view) {
            super(view);
            messageTextRight = view.findViewById(R.id.tv_chat_message_text_right);
            messageTextLeft = view.findViewById(R.id.tv_chat_message_text_left);
            avatarLeft = view.findViewById(R.id.iv_chat_avatar_left) ;
            avatarRight = view.findViewById(R.id.iv_chat_avatar_right) ;
            initialsRight = view.findViewById(R.id.tv_chat_initials_right) ;
            initialsLeft = view.findViewById(R.id.tv_chat_initials_left) ;
            chatBubbleBackgroundRight = view.findViewById(R.id.rl_chat_bubble_right) ;
            chatBubbleBackgroundLeft = view.findViewById(R.id.rl_chat_bubble_left) ;
            timeStampRight = view.findViewById(R.id.tv_timestamp_right) ;
            timeStampLeft = view.findViewById(R.id.tv_timestamp_left) ;
            dayDividerLine = view.findViewById(R.id.v_chat_day_divider_line) ;
            dayDividerLabel = view.findViewById(R.id.tv_day_divider_label) ;
        }
    }

    /**
     * An ARGB color int, not a resource id, because it goes to ColorStateList.valueOf for the
     * right bubble tint and to setBackgroundColor for the divider line.
     */
    private int bubbleColor ;

    public ChatAdapter(Context context, List<Message> messagesList, int receivedBubbleColor) {
        this.messagesList = messagesList;
        this.mContext = context;
        this.bubbleColor = receivedBubbleColor ;
    }

    /**
     * Creates the view holder that displays one element of the adapter
     * @param parent ViewGroup
     * @param viewType int
     * @return the view holder of the inflated chat item
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent still
        // supplies its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_item_constraint_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Message message = messagesList.get(position);

        // The uid is read again on every bind, so a sign-in change shows on the next bind without
        // recreating the adapter.
        String userUid = SharedPreferences.getInstance(mContext).getFirebaseUserUid();

        // With no stored uid none of the holder's views are touched, so a recycled holder keeps
        // whatever its previous bind left in it.
        if ((userUid!=null ) && (userUid.length()>0)) {

            holder.chatBubbleBackgroundLeft.setBackgroundTintList( mContext.getResources().getColorStateList(R.color.chat_bubble_background_grey));

            holder.chatBubbleBackgroundRight.setBackgroundTintList( ColorStateList.valueOf(bubbleColor));

            // Divider rows hide every bubble, avatar, initials and timestamp view with GONE,
            // leaving only the line and label; the label is built from the message's date string,
            // not its readable timestamp.
            if (message.getType().equals("divider")) {
                holder.dayDividerLine.setBackgroundColor(bubbleColor);
                holder.dayDividerLabel.setVisibility(View.VISIBLE);
                holder.dayDividerLine.setVisibility(View.VISIBLE);
                holder.dayDividerLabel.setText(DateUtils.getReadableDateStringFromFirebaseDateString(message.getDate()));
                holder.avatarLeft.setVisibility(View.GONE);
                holder.avatarRight.setVisibility(View.GONE);
                holder.messageTextLeft.setVisibility(View.GONE);
                holder.messageTextRight.setVisibility(View.GONE);
                holder.chatBubbleBackgroundLeft.setVisibility(View.GONE);
                holder.chatBubbleBackgroundRight.setVisibility(View.GONE);
                holder.messageTextRight.setVisibility(View.GONE);
                holder.messageTextLeft.setVisibility(View.GONE);
                holder.timeStampRight.setVisibility(View.GONE);
                holder.timeStampLeft.setVisibility(View.GONE);
                holder.initialsLeft.setVisibility(View.GONE);
                holder.initialsRight.setVisibility(View.GONE);

            } else {
                // On message rows the divider views are INVISIBLE rather than GONE, so they still
                // take up their space in the layout.
                holder.dayDividerLabel.setVisibility(View.INVISIBLE);
                holder.dayDividerLine.setVisibility(View.INVISIBLE);
                holder.avatarLeft.setVisibility(View.VISIBLE);
                holder.avatarRight.setVisibility(View.VISIBLE);
                holder.messageTextLeft.setVisibility(View.VISIBLE);
                holder.messageTextRight.setVisibility(View.VISIBLE);
                holder.chatBubbleBackgroundLeft.setVisibility(View.VISIBLE);
                holder.chatBubbleBackgroundRight.setVisibility(View.VISIBLE);
                holder.messageTextRight.setVisibility(View.VISIBLE);
                holder.messageTextLeft.setVisibility(View.VISIBLE);
                holder.timeStampRight.setVisibility(View.VISIBLE);
                holder.timeStampLeft.setVisibility(View.VISIBLE);
                holder.initialsLeft.setVisibility(View.VISIBLE);
                holder.initialsRight.setVisibility(View.VISIBLE);

                // The side depends only on an exact string match; with a stored uid of "u1", a
                // sender "u1" goes right and a sender "u2" goes left.
                if (message.getSenderId().equals(userUid)) {
                    // user message
                    if ((message.getAvatar() == null) || (message.getAvatar().length() <= 0)) {
                        // A load still pending from the row this holder showed before must not
                        // replace the avatar set below.
                        Glide.with(mContext).clear(holder.avatarRight);

                        // Avatar fallback order: a non-empty avatar URL loaded by Glide, otherwise
                        // the initials over a circle bitmap, otherwise the default user drawable.
                        if ((message.getInitials() == null) || (message.getInitials().length() <= 0)) {
                            holder.initialsRight.setVisibility(View.INVISIBLE);

                            holder.avatarRight.setVisibility(View.VISIBLE);
                            Drawable defaultUserAvatar = mContext.getResources().getDrawable(R.drawable.user_settings_avatar);
                            holder.avatarRight.setImageDrawable(defaultUserAvatar);
                        } else {
                            holder.initialsRight.setVisibility(View.VISIBLE);
                            holder.initialsRight.setText(message.getInitials());

                            holder.avatarRight.setVisibility(View.VISIBLE);
                            // The circle bitmap is decoded from resources again on each bind that
                            // needs it.
                            Bitmap chatInitialsCircle = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.chat_intitials_background_circle);
                            holder.avatarRight.setImageBitmap(chatInitialsCircle);
                        }
                    } else {
                        holder.avatarRight.setVisibility(View.VISIBLE);
                        holder.initialsRight.setVisibility(View.INVISIBLE);

                        // Glide loads asynchronously and ties the request to the view, so a later
                        // load or clear on the same view replaces this one.
                        Glide.with(mContext).load(message.getAvatar()).into(holder.avatarRight);
                    }

                    holder.chatBubbleBackgroundRight.setVisibility(View.VISIBLE);
                    holder.chatBubbleBackgroundLeft.setVisibility(View.INVISIBLE);
                    // The unused side's text is emptied so a recycled holder never keeps the
                    // previous row's message in the hidden bubble.
                    holder.messageTextLeft.setText("");
                    holder.messageTextRight.setText(message.getText());
                    holder.avatarLeft.setVisibility(View.INVISIBLE);
                    holder.initialsLeft.setVisibility(View.INVISIBLE);


                    holder.timeStampRight.setVisibility(View.VISIBLE);
                    holder.timeStampLeft.setVisibility(View.INVISIBLE);

                    holder.timeStampRight.setText(message.getReadableTimeStamp());
                    // Own timestamps use the bubble text grey, and the left side below uses
                    // grey_medium.
                    holder.timeStampRight.setTextColor(mContext.getResources().getColor(R.color.chat_bubble_text_grey));

                } else {
                    // other user message


                    if ((message.getAvatar() == null) || (message.getAvatar().length() <= 0)) {
                        Glide.with(mContext).clear(holder.avatarLeft);
                        if ((message.getInitials() == null) || (message.getInitials().length() <= 0)) {
                            holder.initialsLeft.setVisibility(View.INVISIBLE);

                            // In the other-user branch this makes the right avatar visible, but a
                            // later line sets it INVISIBLE again before the bind ends, so the right
                            // side stays hidden.
                            holder.avatarRight.setVisibility(View.VISIBLE);
                            Drawable defaultUserAvatar = mContext.getResources().getDrawable(R.drawable.user_settings_avatar);
                            holder.avatarLeft.setImageDrawable(defaultUserAvatar);
                        } else {
                            holder.initialsLeft.setVisibility(View.VISIBLE);
                            holder.initialsLeft.setText(message.getInitials());

                            holder.avatarLeft.setVisibility(View.VISIBLE);
                            Bitmap chatInitialsCircle = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.chat_intitials_background_circle);
                            holder.avatarLeft.setImageBitmap(chatInitialsCircle);
                        }
                    } else {
                        holder.avatarLeft.setVisibility(View.VISIBLE);
                        holder.initialsLeft.setVisibility(View.INVISIBLE);

                        Glide.with(mContext).load(message.getAvatar()).into(holder.avatarLeft);
                    }

                    holder.chatBubbleBackgroundRight.setVisibility(View.INVISIBLE);
                    holder.chatBubbleBackgroundLeft.setVisibility(View.VISIBLE);
                    holder.messageTextRight.setText("");
                    holder.avatarRight.setVisibility(View.INVISIBLE);
                    holder.initialsRight.setVisibility(View.INVISIBLE);

                    holder.messageTextLeft.setText(message.getText());

                    holder.timeStampLeft.setVisibility(View.VISIBLE);
                    holder.timeStampRight.setVisibility(View.INVISIBLE);

                    holder.timeStampLeft.setText(message.getReadableTimeStamp());
                    holder.timeStampLeft.setTextColor(mContext.getResources().getColor(R.color.grey_medium));

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return messagesList.size() ;
    }
}
