/*
 * Adds the note text to the inherited schedule_id, so one object carries both keys.
 */
package co.jalralin.e_situ.rest.model.params;

public class SetAgendaEventNoteParams extends GetAgendaEventNoteParams {

    private String text;

    public SetAgendaEventNoteParams(String scheduleEvent, String text) {
        super(scheduleEvent);
        this.text = text;
    }
}
