/*
 * Renders chat messages whose sender is not the current user. It claims a position when the sender
 * differs from the stored user id, then binds the text on the contact bubble, the time from the
 * base class, and the contact avatar, which Glide loads and clips to a circle. Its test is the
 * exact complement of MyMessageDelegate's, so each message with a sender matches one of the two.
 */
package co.jalralin.e_situ.ui.recycler.adapter.delegat;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.rest.model.response.MessageItem;
import co.jalralin.e_situ.ui.recycler.holder.MessageViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

public class ContactMessageDelegate extends BaseChatDelegate {
    public ContactMessageDelegate(Context context, int viewType, String avatarUrl) {
        super(context, viewType, avatarUrl);
    }

    @Override
    public boolean isForViewType(@NonNull List<MessageItem> items, int position) {
        // The comparison is an exact equals, so any sender string not identical to mMyUid counts
        // as a contact.
        MessageItem message = items.get(position);
        return !message.getSender().equals(mMyUid);
    }

    @Override
    public void onBindViewHolder(@NonNull List<MessageItem> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        MessageViewHolder vh = (MessageViewHolder) holder;
        MessageItem message = items.get(position);
        vh.message.setText(message.getText());
        vh.message.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bubble_message_contact));
        // Time
        vh.time.setText(getMessageFormatTime(message.getTime()));
        // Avatar
        vh.myAvatar.setVisibility(View.GONE);
        vh.contactAvatar.setVisibility(View.VISIBLE);
        // mAvatarUrl is the single url given at construction, so every contact row shows the same
        // picture; centerCrop fills the view before the circle clip.
        Glide.with(mContext).load(mAvatarUrl).asBitmap().centerCrop().into(new BitmapImageViewTarget(vh.contactAvatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                vh.contactAvatar.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
