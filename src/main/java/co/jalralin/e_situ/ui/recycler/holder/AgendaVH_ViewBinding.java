/*
 * ButterKnife binder for AgendaVH. The constructor looks up each view by id in the row and assigns
 * it to the holder's field, and unbind sets those fields back to null. findRequiredView throws
 * when the id is absent from the layout, and findRequiredViewAsType also checks the view's class,
 * so dropping or retyping one of these views fails as soon as the holder is bound.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class AgendaVH_ViewBinding<T extends AgendaVH> implements Unbinder {
  protected T target;

  public AgendaVH_ViewBinding(T target, View source) {
    this.target = target;

    // The three line pieces only need View methods, so they are assigned without a cast.
    target.itemAgendaTop = Utils.findRequiredView(source, R.id.item_agenda_top, "field 'itemAgendaTop'");
    target.itemAgendaCircle = Utils.findRequiredView(source, R.id.item_agenda_circle, "field 'itemAgendaCircle'");
    target.itemAgendaBottom = Utils.findRequiredView(source, R.id.item_agenda_bottom, "field 'itemAgendaBottom'");
    // The string argument names the field in the error message if the lookup fails.
    target.itemAgendaTime = Utils.findRequiredViewAsType(source, R.id.item_agenda_time, "field 'itemAgendaTime'", TextView.class);
    target.itemAgendaImage = Utils.findRequiredViewAsType(source, R.id.item_agenda_image, "field 'itemAgendaImage'", ImageView.class);
    target.itemAgendaTitle = Utils.findRequiredViewAsType(source, R.id.item_agenda_title, "field 'itemAgendaTitle'", TextView.class);
    target.itemAgendaDesc = Utils.findRequiredViewAsType(source, R.id.item_agenda_desc, "field 'itemAgendaDesc'", TextView.class);
    target.itemAgendaNote = Utils.findRequiredViewAsType(source, R.id.item_agenda_note, "field 'itemAgendaNote'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAgendaTop = null;
    target.itemAgendaCircle = null;
    target.itemAgendaBottom = null;
    target.itemAgendaTime = null;
    target.itemAgendaImage = null;
    target.itemAgendaTitle = null;
    target.itemAgendaDesc = null;
    target.itemAgendaNote = null;

    // Dropping target lets the holder be collected independently of this binder.
    this.target = null;
  }
}
