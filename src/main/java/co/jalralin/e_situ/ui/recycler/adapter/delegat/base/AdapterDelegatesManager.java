/*
 * Keeps the delegates of a multi-type list. getItemViewType asks each delegate whether it claims a
 * row; creating and binding then go to the delegate that has the matching view type.
 */
package co.jalralin.e_situ.ui.recycler.adapter.delegat.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes view type lookup, holder creation and binding to the delegate that handles each row.
 */
public class AdapterDelegatesManager<T> {

    /**
     * The order in which delegates are added decides the result wherever more than one matches.
     */
    private final List<AdapterDelegate<T>> delegates = new ArrayList<>();

    public void addDelegate(@NonNull AdapterDelegate<T> delegate) {
        delegates.add(delegate);
    }

    /**
     * The first delegate that claims the row decides its view type.
     */
    public int getItemViewType(@NonNull T items, int position) {
        for (AdapterDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(items, position)) {
                // If the first and third delegates both claim position 3, the one added first
                // supplies the type.
                return delegate.getItemViewType();
            }
        }
        // A row that no delegate claims is an error rather than a default type.
        throw new IllegalArgumentException("No delegate found for position " + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDelegate(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Uses the holder's view type, which the RecyclerView took from getItemViewType, so
        // binding reaches the delegate that made the holder.
        getDelegate(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }

    private AdapterDelegate<T> getDelegate(int viewType) {
        for (AdapterDelegate<T> delegate : delegates) {
            // If two delegates share a view type, the one added first always gets the creation and
            // binding.
            if (delegate.getItemViewType() == viewType) {
                return delegate;
            }
        }
        throw new IllegalArgumentException("No delegate for view type " + viewType);
    }
}
