/*
 * Sets the holder's selfie view from the row view and nulls it on unbind.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

/**
 * Assigns the selfie image view; a missing id throws at construction.
 */
public class SelfieViewHolder_ViewBinding<T extends SelfieViewHolder> implements Unbinder {
  protected T target;

  public SelfieViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selfie = Utils.findRequiredViewAsType(source, R.id.selfie, "field 'selfie'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selfie = null;

    this.target = null;
  }
}
