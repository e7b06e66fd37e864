/*
 * Renders chat messages sent by the current user. It claims a position when the sender equals the
 * stored user id, then binds the text on the own-message bubble, the local time from the base
 * class, and the own avatar clipped to a circle. It mirrors ContactMessageDelegate, swapping the
 * bubble drawable and which avatar view is shown.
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

public class MyMessageDelegate extends BaseChatDelegate {

    public MyMessageDelegate(Context context, int viewType, String avatarUrl) {
        super(context, viewType, avatarUrl);
    }

    @Override
    public boolean isForViewType(@NonNull List<MessageItem> items, int position) {
        MessageItem message = items.get(position);
        // Exact string match with the id read at construction decides that the message is the
        // user's own.
        return message.getSender().equals(mMyUid);
    }

    @Override
    public void onBindViewHolder(@NonNull List<MessageItem> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        MessageViewHolder vh = (MessageViewHolder) holder;
        MessageItem message = items.get(position);
        vh.message.setText(message.getText());
        vh.message.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bubble_message_my));
        // Time
        vh.time.setText(getMessageFormatTime(message.getTime()));
        // Avatar
        vh.contactAvatar.setVisibility(View.GONE);
        vh.myAvatar.setVisibility(View.VISIBLE);
        // The same avatar url from construction is used for every own message, cropped to fill and
        // then made round.
        Glide.with(mContext).load(mAvatarUrl).asBitmap().centerCrop().into(new BitmapImageViewTarget(vh.myAvatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                vh.myAvatar.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
