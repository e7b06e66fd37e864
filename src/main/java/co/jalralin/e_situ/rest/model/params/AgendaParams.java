/*
 * Holds the query values for an agenda request, which Gson writes under the keys date_start,
 * date_end, event_id, contact_id, offset and limit. The constructor fills the event, contact and
 * paging values. The two date bounds start null and are set only through their setters, so a
 * caller that wants a date range must call setDateStart and setmDateEnd before the object is
 * serialized.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Request param object for Agenda request.
 */
public class AgendaParams {

    @SerializedName("date_start")
    private String mDateStart;

    @SerializedName("date_end")
    private String mDateEnd;

    @SerializedName("event_id")
    private String mEventId;

    @SerializedName("contact_id")
    private String mContactId;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    /**
     * Offset and limit are stored as given, with no range check, and either id may be null.
     */
    public AgendaParams(String eventId, String contactId, int offset, int limit) {
        mEventId = eventId;
        mContactId = contactId;
        mOffset = offset;
        mLimit = limit;
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public String getContactId() {
        return mContactId;
    }

    public void setContactId(String contactId) {
        mContactId = contactId;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public int getLimit() {
        return mLimit;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public String getDateStart() {
        return mDateStart;
    }

    public void setDateStart(String dateStart) {
        mDateStart = dateStart;
    }

    public String getmDateEnd() {
        return mDateEnd;
    }

    public void setmDateEnd(String mDateEnd) {
        this.mDateEnd = mDateEnd;
    }
}
