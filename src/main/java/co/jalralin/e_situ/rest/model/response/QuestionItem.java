/*
 * Models one question from a questions response, mapped by Gson to keys such as id, user, text,
 * likes, is_like, time and comments. Plain getters and setters expose each field; unlike
 * MessageItem, the setters return nothing and cannot be chained. Values are stored exactly as
 * received, with no checks.
 */
package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for the question item.
 */

public class QuestionItem {

    @SerializedName("id")
    private String mId;
    @SerializedName("is_read")
    private boolean mIsRead;
    @SerializedName("user")
    private User mUser;
    /**
     * The event is kept as a string from the event key, not as a nested object.
     */
    @SerializedName("event")
    private String mEvent;
    @SerializedName("text")
    private String mText;
    /**
     * Like count; reads as 0 when the key is absent.
     */
    @SerializedName("likes")
    private int mLikes;
    @SerializedName("is_like")
    private boolean mIsLike;
    @SerializedName("time")
    private String mTime;
    /**
     * Elements have no declared type, so each one must be checked at runtime before it is cast.
     */
    @SerializedName("comments")
    private List<?> mComments;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setRead(boolean read) {
        this.mIsRead = read;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public String getEvent() {
        return mEvent;
    }

    public void setEvent(String event) {
        this.mEvent = event;
    }

    public int getLikes() {
        return mLikes;
    }

    /**
     * Changing the count leaves the is_like flag alone, so a local like toggle must update both
     * setLike and setLikes to stay consistent.
     */
    public void setLikes(int likes) {
        this.mLikes = likes;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public boolean isLike() {
        return mIsLike;
    }

    public void setLike(boolean like) {
        this.mIsLike = like;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public List<?> getComments() {
        return mComments;
    }

    public void setComments(List<?> comments) {
        this.mComments = comments;
    }
}
