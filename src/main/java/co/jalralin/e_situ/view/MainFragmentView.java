package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;
import co.jalralin.e_situ.rest.model.response.Event;

import java.util.List;

/**
 * View for screens with Activities lists, extends MvpView
 */
public interface MainFragmentView extends MvpView {

    /**
     * Delivers the upcoming events list to the screen for display.
     */
    void setupNextEvents(List<Event> _events);
    void notifyList();
}
