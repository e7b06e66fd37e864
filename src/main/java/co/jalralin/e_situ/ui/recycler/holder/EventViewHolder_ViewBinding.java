/*
 * ButterKnife binder for EventViewHolder: it finds the date and title text views by id, checking
 * that each is a TextView, and unbind sets both fields back to null.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class EventViewHolder_ViewBinding<T extends EventViewHolder> implements Unbinder {
  protected T target;

  public EventViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemEventDate = Utils.findRequiredViewAsType(source, R.id.item_event_date, "field 'mItemEventDate'", TextView.class);
    target.mItemEventTitle = Utils.findRequiredViewAsType(source, R.id.item_event_title, "field 'mItemEventTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemEventDate = null;
    target.mItemEventTitle = null;

    this.target = null;
  }
}
