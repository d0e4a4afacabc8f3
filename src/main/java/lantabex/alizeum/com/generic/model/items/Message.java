package lantabex.alizeum.com.generic.model.items;

/**
 * Team chat message, stored in and read back from the Firebase database by its bean properties.
 * uid is the message key (timestamp-senderId); type is "text" or "divider".
 */
public class Message {

    private String date;
    private String senderId;
    private String avatar;
    private String text;
    private String initials;
    private String uid;
    private String type;
    private String readableTimeStamp;
    private String userName;

    public Message() {
    }

    public Message(String date, String senderId, String avatar, String text, String initials, String uid,
                   String type, String readableTimeStamp, String userName) {
        this.date = date;
        this.senderId = senderId;
        this.avatar = avatar;
        this.text = text;
        this.initials = initials;
        this.uid = uid;
        this.type = type;
        this.readableTimeStamp = readableTimeStamp;
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReadableTimeStamp() {
        return readableTimeStamp;
    }

    public void setReadableTimeStamp(String readableTimeStamp) {
        this.readableTimeStamp = readableTimeStamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
