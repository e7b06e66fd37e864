/*
 * Plain RecyclerView adapter over a list of Event: one row per event, each made by
 * EventViewHolder.getVH and filled by its bind.
 */
package co.jalralin.e_situ.ui.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.jalralin.e_situ.rest.model.response.Event;
import co.jalralin.e_situ.ui.recycler.holder.EventViewHolder;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventViewHolder> {

    /**
     * Holds the list it is given; after that list changes, the adapter needs a notify call to show
     * it.
     */
    private List<Event> mData;

    public EventsAdapter(List<Event> data) {
        mData = data;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EventViewHolder.getVH(parent);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        // Positions run from 0 to size - 1 of that same list.
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
