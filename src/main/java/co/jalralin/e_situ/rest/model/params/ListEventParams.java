/*
 * Event list params: the paging values from ListParams plus an optional event id sent as event_id.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Params model for events list.
 */

public class ListEventParams extends ListParams {

    @SerializedName("event_id")
    String eventId;

    public ListEventParams(int limit, int offset, String eventId) {
        super(limit, offset);
        this.eventId = eventId;
    }

    /**
     * Leaves eventId null; setEventId returns this, so it can be chained right after this
     * constructor.
     */
    public ListEventParams(int limit, int offset) {
        super(limit, offset);
    }

    public ListEventParams setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }
}
