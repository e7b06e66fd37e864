/*
 * Contract for one view type in a delegating adapter: isForViewType picks the delegate for a
 * position, onCreateViewHolder builds its holder, and onBindViewHolder fills that holder from the
 * item list.
 */
package co.jalralin.e_situ.ui.recycler.adapter.delegat.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface AdapterDelegate<T> {
    boolean isForViewType(@NonNull T items, int position);

    int getItemViewType();

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
}
