/*
 * ButterKnife binder for MessageViewHolder. It looks up the time and message text views and both
 * avatar image views by id, checks each view's class, and assigns them to the holder's public
 * fields. unbind nulls all four fields and then itself.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class MessageViewHolder_ViewBinding<T extends MessageViewHolder> implements Unbinder {
  protected T target;

  public MessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'time'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_message, "field 'message'", TextView.class);
    target.contactAvatar = Utils.findRequiredViewAsType(source, R.id.message_contact_avatar, "field 'contactAvatar'", ImageView.class);
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.message_my_avatar, "field 'myAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a repeat call throws because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.message = null;
    target.contactAvatar = null;
    target.myAvatar = null;

    this.target = null;
  }
}
