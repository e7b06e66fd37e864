/*
 * Turns taps on RecyclerView children into item-click callbacks that carry the adapter position.
 * One instance per RecyclerView, found through a view tag, watches children attach and gives each
 * one the shared click listener. That listener looks up the child's holder at tap time and
 * forwards to whatever item listener is set. Call addTo, then setOnItemClickListener; removeFrom
 * undoes the registration.
 */
package co.jalralin.e_situ.utils.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.jalralin.e_situ.R;

/**
 * Item click listener for a RecyclerView: each attached child gets a click listener that reports
 * its adapter position. One instance is kept per RecyclerView in its R.id.item_click_support tag.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps made before a listener is set, or after removeFrom, are ignored.
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                // The position is read when the tap happens, not when the view was bound, so a
                // recycled view reports the item it currently holds.
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            view.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        // Reusing the tagged instance keeps a second addTo from registering a second attach
        // listener.
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public static void removeFrom(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            // Children that stay attached keep the click listener, so nulling the item listener is
            // what makes their taps report nothing.
            support.mOnItemClickListener = null;
            view.removeOnChildAttachStateChangeListener(support.mAttachListener);
            view.setTag(R.id.item_click_support, null);
        }
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
