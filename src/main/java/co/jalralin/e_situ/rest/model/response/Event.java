/*
 * Event with an id, a title and a start time, filled by Gson and passed between screens with
 * Parceler.
 */
package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Model for an event; start_at is an ISO time "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC.
 */
@Parcel
public class Event {

    @SerializedName("id")
    String mId;
    @SerializedName("title")
    String mTitle;
    @SerializedName("start_at")
    String mStartAt;

    public Event() {
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The only setter here; every other field is set only by Gson or Parceler.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public String getStartAt() {
        return mStartAt;
    }
}
