/*
 * Sets the fragment's list field from its view and nulls it on unbind; it throws if
 * R.id.agenda_list is missing or is not a RecyclerView.
 */
package co.jalralin.e_situ.ui.main.agenda;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

/**
 * Binds the day's list of an AgendaFragment.
 */
public class AgendaFragment_ViewBinding<T extends AgendaFragment> implements Unbinder {
  protected T target;

  public AgendaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mAgendaList = Utils.findRequiredViewAsType(source, R.id.agenda_list, "field 'mAgendaList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAgendaList = null;

    this.target = null;
  }
}
