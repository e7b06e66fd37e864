/*
 * Pairs a selfie image string, sent as image, with an event id sent under the key event_id.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Param model for upload selfie.
 */

public class UploadSelfieParams {

    private String image;

    @SerializedName("event_id")
    private String eventId;

    public UploadSelfieParams(String image, String eventId) {
        this.image = image;
        this.eventId = eventId;
    }
}
