/*
 * Connects ChatActivity to its layout. The constructor finds the message recycler and the text
 * field by id in the source view and stores them in the activity's fields. It also gives the send
 * button a debounced click listener that calls sendMessage. unbind reverses all of this, and a
 * lookup of a missing id fails at once instead of leaving a null field.
 */
package co.jalralin.e_situ.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send button so that unbind can remove its listener.
   */
  private View view2131624056;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mChatRecycler = Utils.findRequiredViewAsType(source, R.id.chat_recycler, "field 'mChatRecycler'", CustomRecyclerView.class);
    target.mMessageField = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'mMessageField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_send_message, "method 'sendMessage'");
    view2131624056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatRecycler = null;
    target.mMessageField = null;

    // Removing the listener drops the button's reference to the activity held through the
    // listener.
    view2131624056.setOnClickListener(null);
    view2131624056 = null;

    this.target = null;
  }
}
