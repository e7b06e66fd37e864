package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * View for Contacts screen, extends MvpView
 */
public interface ContactsView extends MvpView {

    /**
     * method to notify that the contacts have been loaded
     */
    void notifyList();

    /**
     * method to show recycler progress
     */
    void showRecyclerProgress();
}
