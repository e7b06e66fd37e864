/*
 * Lists contacts, each with a name, a circular avatar loaded by Glide and three actions: view the
 * profile, send a message and open the contact's agenda. Each action goes to an
 * OnContactClickListener supplied by the caller. Items are cast from the base class's raw list to
 * ContactItem at bind time, and every row reports view type 0.
 */
package co.jalralin.e_situ.ui.recycler.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.rest.model.response.ContactItem;
import co.jalralin.e_situ.ui.recycler.holder.ContactViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

public class ContactAdapter extends LoadMoreAdapter<ContactViewHolder> {

    private Context mContext;
    private OnContactClickListener mOnContactClickListener;

    public ContactAdapter(Context context, List data, OnContactClickListener onContactClickListener) {
        super(data);
        this.mContext = context;
        this.mOnContactClickListener = onContactClickListener;
    }

    @Override
    public ContactViewHolder createVH(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, null));
    }

    @Override
    public void bindVH(final ContactViewHolder viewHolder, int position) {
        final ContactItem contact = ((ContactItem) mData.get(position));
        // Holders are recycled, so the submenu is hidden on every bind and a reused row starts
        // with it collapsed.
        viewHolder.submenu.setVisibility(View.GONE);
        viewHolder.contactName.setText(contact.getName());

        // Listeners are set again on each bind and capture this position's contact, so a recycled
        // row reports the contact it now shows.
        viewHolder.viewContact.setOnClickListener(view -> mOnContactClickListener.onViewContactProfile(contact));

        // The message action sends the contact id with its avatar preview URL, read when the click
        // happens.
        viewHolder.sendMessage.setOnClickListener(view -> mOnContactClickListener.onSendMessage(contact.getId(),
                contact.getAvatar().getPreview()));

        viewHolder.contactsAgenda.setOnClickListener(view -> mOnContactClickListener.onViewContactAgenda(contact.getId()));

        Glide.with(mContext)
                .load(contact.getAvatar().getPreview())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .into(new BitmapImageViewTarget(viewHolder.contactAvatar) {
                    // Replaces the default bitmap display with a circular drawable cut from the
                    // loaded bitmap. When mContext is null nothing is set here.
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (mContext != null) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            viewHolder.contactAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    }
                });
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    public interface OnContactClickListener {
        void onViewContactProfile(ContactItem contactItem);
        void onSendMessage(String contactId, String userAvatar);
        void onViewContactAgenda(String contactId);
    }
}
