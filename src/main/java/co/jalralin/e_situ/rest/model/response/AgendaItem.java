/*
 * Gson fills the private fields from the "date" and "events" keys. Only the nested EventsBean is
 * marked @Parcel, so single rows can travel in a Bundle while the day itself cannot.
 */
package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * One day of the schedule: its date ("yyyy-MM-dd") and the events of that day.
 */
public class AgendaItem {

    @SerializedName("date")
    private String mDate;

    @SerializedName("events")
    private List<EventsBean> mEvents;

    public String getDate() {
        return mDate;
    }

    public List<EventsBean> getEvents() {
        return mEvents;
    }

    /**
     * One row of the day; the image is a plain url.
     */
    @Parcel
    public static class EventsBean {

        @SerializedName("id")
        String mId;
        @SerializedName("title")
        String mTitle;
        @SerializedName("description")
        String mDescription;
        /**
         * Start and end are kept as the server's raw strings; nothing here parses or checks them.
         */
        @SerializedName("start_at")
        String mStartAt;
        @SerializedName("end_at")
        String mEndAt;
        @SerializedName("image")
        String mImage;

        public String getId() {
            return mId;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getStartAt() {
            return mStartAt;
        }

        public String getEndAt() {
            return mEndAt;
        }

        public String getImage() {
            return mImage;
        }
    }
}
