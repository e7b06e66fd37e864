package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * auth view for logging in
 */
public interface AuthView extends MvpView {

    /**
     * method called on success upon login
     */
    void onLogin();
}
