package co.jalralin.e_situ.rest.model.params;

/**
 * Params model for save profile api call.
 */

public class SaveProfileParams {

    private String phone;

    private String email;

    public SaveProfileParams(String phone, String email) {
        this.phone = phone;
        this.email = email;
    }
}
