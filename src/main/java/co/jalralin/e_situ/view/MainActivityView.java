package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * interface for mainactivity
 */
public interface MainActivityView extends MvpView {

    /**
     * method to notify selfie sent successfully
     */
    void selfieSent();
}
