package co.jalralin.e_situ.rest.model.params;

/**
 * Params model for push token remote call.
 */

public class PushTokenParams {

    private String type;

    private String id;

    /**
     * The type is always the fixed value android; the token goes out under the key id.
     */
    public PushTokenParams(String token) {
        this.type = "android";
        this.id = token;
    }
}
