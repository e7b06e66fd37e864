/*
 * Holds login credentials; the constructor takes email first, then password.
 */
package co.jalralin.e_situ.rest.model.params;

public class LoginParams {

    private String password;

    private String email;

    public LoginParams(String email, String password) {
        this.password = password;
        this.email = email;
    }

}
