/*
 * Plain RecyclerView holder with no views of its own; the contact, message and question holders
 * extend it.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
