/*
 * Shows selfie images. Each item's preview URL is loaded with Glide into the holder's image view,
 * center-cropped, with the avatar placeholder shown while loading and on error. Items are cast
 * from the base class's raw list to SelfieItem, and every row reports view type 0, so one holder
 * type serves the whole list.
 */
package co.jalralin.e_situ.ui.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.rest.model.response.SelfieItem;
import co.jalralin.e_situ.ui.recycler.holder.SelfieViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class SelfieAdapter extends LoadMoreAdapter<SelfieViewHolder> {

    private Context mContext;

    public SelfieAdapter(Context context, List data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public SelfieViewHolder createVH(ViewGroup parent, int viewType) {
        // Each row inflates item_selfie without a parent.
        return new SelfieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selfie, null));
    }

    @Override
    public void bindVH(final SelfieViewHolder viewHolder, int position) {
        final SelfieItem selfie = ((SelfieItem) mData.get(position));
        // No custom target is used here, so the bitmap is shown as loaded and not cut into a
        // circle.
        Glide.with(mContext).load(selfie.getImage().getPreview()).asBitmap().centerCrop()
                .placeholder(R.drawable.ic_avatar_placeholder).error(R.drawable.ic_avatar_placeholder)
                .into(viewHolder.selfie);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }
}
