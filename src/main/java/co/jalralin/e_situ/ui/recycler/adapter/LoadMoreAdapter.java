/*
 * Subclasses supply getViewType, createVH and bindVH for their own rows. This base class adds one
 * extra load-more row at the end while the appending flag is set. setIsAppending does not notify
 * the RecyclerView, so the extra row shows or goes away only once the adapter is refreshed.
 * setTestData switches the count to a fixed size and binding to bindDumbContent.
 */
package co.jalralin.e_situ.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.ui.recycler.holder.LoadMoreViewHolder;

import java.util.List;

/**
 * Adapter for RecyclerView which shows a load-more row at the end
 * of the list while more objects are being appended and leaves
 * the choice of the other ViewHolders to the subclass.
 *
 */
public abstract class LoadMoreAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Constants {

    /**
     * Subclass view types must differ from this value, or their rows would be treated as the
     * load-more row.
     */
    public static final int VIEW_LOAD_MORE = TYPE_LOAD_MORE;

    protected Context mContext;
    protected List mData;
    protected LayoutInflater mInflater;

    /**
     * In test mode, mTestSize replaces mData's size and rows are bound by bindDumbContent, which
     * does nothing unless overridden.
     */
    private boolean mTestData = false;
    private boolean mIsAppending = false;
    private int mTestSize = 0;

    public LoadMoreAdapter(List data){
        mData = data;

    }

    public boolean isAppending() {
        return mIsAppending;
    }

    public void setIsAppending(boolean appending) {
        mIsAppending = appending;
    }

    @Override
    public int getItemCount() {
        int size = mTestData ? mTestSize : mData.size();
        // With 10 items and appending on, the count is 11 and position 10 is the load-more row.
        return isAppending() ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        return isAppending() && position == getItemCount() - 1 ? VIEW_LOAD_MORE : getViewType(position);
    }

    public abstract int getViewType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is taken from the first parent seen and kept after that. The inflater is
        // rebuilt from it on every call.
        if (mContext == null)
            mContext = parent.getContext();
        mInflater = LayoutInflater.from(mContext);

        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_LOAD_MORE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        } else {
            holder = createVH(parent, viewType);
        }

        return holder;
    }

    public abstract T createVH (ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, not the position, so a load-more holder is never
        // cast to T and gets no binding.
        switch (holder.getItemViewType()){
            case VIEW_LOAD_MORE:
                break;
            default:
                if (mTestData)
                    bindDumbContent((T) holder, position);
                else
                    bindVH((T) holder, position);
                break;
        }
    }

    protected void bindDumbContent(T holder, int position) {
    }

    public abstract void bindVH(T holder, int position);

    public void setTestData(boolean testData, int testSize) {
        mTestData = testData;
        mTestSize = testSize;
    }
}
