package co.jalralin.e_situ.rest.model.params;

/**
 * Params model for send question api call.
 */

public class SendQuestionParams {

    String text;

    String event_id;

    /**
     * The first argument is the question text, stored as text.
     */
    public SendQuestionParams(String test, String event_id) {
        this.text = test;
        this.event_id = event_id;
    }
}
