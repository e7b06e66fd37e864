/*
 * ButterKnife binder for ContactViewHolder. It finds each view by id, assigns it to the holder,
 * and routes clicks on the row view to onOpenCloseSubview through a debouncing listener. unbind
 * clears every field and detaches that listener.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class ContactViewHolder_ViewBinding<T extends ContactViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View itemClickView;

  public ContactViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contactAvatar = Utils.findRequiredViewAsType(source, R.id.contact_avatar, "field 'contactAvatar'", ImageView.class);
    target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field 'viewContact'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    // The error text names both the field and the method, because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'onOpenCloseSubview'");
    target.item = view;
    itemClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open and close the submenu at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCloseSubview();
      }
    });
    target.submenu = Utils.findRequiredView(source, R.id.submenu, "field 'submenu'");
    target.contactsAgenda = Utils.findRequiredView(source, R.id.contacts_agenda, "field 'contactsAgenda'");
    target.sendMessage = Utils.findRequiredView(source, R.id.send_message, "field 'sendMessage'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactAvatar = null;
    target.viewContact = null;
    target.contactName = null;
    target.item = null;
    target.submenu = null;
    target.contactsAgenda = null;
    target.sendMessage = null;

    // Removing the listener drops its hold on target, which would otherwise keep the holder
    // reachable from the view.
    itemClickView.setOnClickListener(null);
    itemClickView = null;

    this.target = null;
  }
}
