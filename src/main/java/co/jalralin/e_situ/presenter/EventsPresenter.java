/*
 * Fetches the events list through the DataManager singleton, keeps the latest result in mEvents,
 * and passes it to the view if one is attached.
 */
package co.jalralin.e_situ.presenter;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.rest.model.response.Event;
import co.jalralin.e_situ.view.EventsView;

import java.util.ArrayList;

public class EventsPresenter extends BasePresenter<EventsView> {

    private ArrayList<Event> mEvents;

    public void getEventsList() {
        DataManager.getInstance().getEventsList()
                .subscribe(events -> {
                    mEvents = events;
                    if (getMvpView() != null) {
                        getMvpView().gotEvents(events);
                    }
                }, getThrowableAction1());
    }

    /**
     * Returns null until the first fetch succeeds, and the list from the latest response after
     * that.
     */
    public ArrayList<Event> getEvents() {
        return mEvents;
    }
}
