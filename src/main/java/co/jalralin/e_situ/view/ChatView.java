package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * View for Chat screen, extends MvpView
 */
public interface ChatView extends MvpView {

    /**
     * method to notify view data set changed
     */
    void notifyDataSetChanged();

    /**
     * method to show recycler progress
     */
    void showRecyclerProgress();

    /**
     * method to show the recycler view
     */
    void showList();
}
