/*
 * Wraps a single event id for events requests, serialized under the key event_id.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Params for events api request
 */

public class EventIdParams {

    @SerializedName("event_id")
    private String eventId;

    public EventIdParams(String eventId) {
        this.eventId = eventId;
    }
}
