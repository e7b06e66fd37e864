/*
 * Carries the schedule id, sent as schedule_id, for reading an agenda note;
 * SetAgendaEventNoteParams extends it.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Api param object.
 */

public class GetAgendaEventNoteParams {

    @SerializedName("schedule_id")
    String scheduleId;

    public GetAgendaEventNoteParams(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
