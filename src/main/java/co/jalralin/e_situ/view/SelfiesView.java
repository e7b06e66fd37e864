package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * View for Selfies screen, extends MvpView
 */
public interface SelfiesView extends MvpView {

    /**
     * method to notify list (adapter data set changed)
     */
    void notifyList();

    /**
     * method to show recycler progress that is loading list
     */
    void showRecyclerProgress();

    /**
     * opens one selfie for viewing
     * @param email string email
     */
    void openSelfie(String email);
}
