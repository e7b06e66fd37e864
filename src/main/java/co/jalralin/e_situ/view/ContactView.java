package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * View for single contact
 */
public interface ContactView extends MvpView {

    /**
     * method upon profile that has been updated
     */
    void profileUpdated();

}
