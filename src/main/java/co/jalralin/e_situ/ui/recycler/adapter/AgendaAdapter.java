/*
 * Lists one day's agenda events in a RecyclerView. Holders come from AgendaVH.getVH with a shared
 * listener, and each is bound with its event, the previous event's end time and whether it is the
 * first or last row.
 */
package co.jalralin.e_situ.ui.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.jalralin.e_situ.rest.model.response.AgendaItem;
import co.jalralin.e_situ.ui.recycler.holder.AgendaVH;

import java.util.List;

public class AgendaAdapter extends RecyclerView.Adapter<AgendaVH> {

    private List<AgendaItem.EventsBean> mData;
    private AgendaVH.AgendaListener mListener;

    public AgendaAdapter(List<AgendaItem.EventsBean> data, AgendaVH.AgendaListener listener) {
        mData = data;
        mListener = listener;
    }

    @Override
    public AgendaVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return AgendaVH.getVH(parent, mListener);
    }

    @Override
    public void onBindViewHolder(AgendaVH holder, int position) {
        // For position 0 prevTime stays null. For position 2 it is the end time of the event at
        // index 1.
        String prevTime = null;
        if (position != 0) {
            prevTime = mData.get(position - 1).getEndAt();
        }
        holder.bind(mData.get(position), prevTime, position == 0, position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
