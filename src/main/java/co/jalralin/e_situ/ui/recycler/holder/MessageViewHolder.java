/*
 * Holds the views of one chat message row: text, time, and two avatar slots, one for the contact
 * and one for the current user. The chat delegates show only one of the two on each bind.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;

public class MessageViewHolder extends LoadMoreViewHolder {

    @BindView(R.id.message_time)
    public TextView time;
    @BindView(R.id.message_message)
    public TextView message;
    @BindView(R.id.message_contact_avatar)
    public ImageView contactAvatar;
    @BindView(R.id.message_my_avatar)
    public ImageView myAvatar;

    public MessageViewHolder(View itemView) {
        super(itemView);
        // Binding after super means itemView is already set when ButterKnife looks up the child
        // views.
        ButterKnife.bind(this, itemView);
    }
}
