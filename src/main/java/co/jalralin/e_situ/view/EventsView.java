package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;
import co.jalralin.e_situ.rest.model.response.Event;

import java.util.List;

/**
 * View for (my) events activities, extends MvpView
 */
public interface EventsView extends MvpView {

    /**
     * method to notify view the events have been loaded
     * @param _events List<Event> events that have been loaded
     */
    void gotEvents(List<Event> _events);

}
