package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;
import co.jalralin.e_situ.rest.model.response.AgendaItem;

import java.util.ArrayList;

/**
 * View for Agenda screen, extends MvpView
 */
public interface AgendaView extends MvpView {

    /**
     * method to notify the Activity that the agenda loading is done
     * @param _agenda ArrayList<AgendaItem> agenda items
     */
    void gotAgenda(ArrayList<AgendaItem> _agenda);

}
