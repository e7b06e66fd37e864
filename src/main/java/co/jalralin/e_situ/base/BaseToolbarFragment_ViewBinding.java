/*
 * Sets the fragment's toolbar field from its view on construction and nulls it on unbind;
 * findRequiredViewAsType throws if R.id.tool_bar is missing or is not a Toolbar.
 */
package co.jalralin.e_situ.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

/**
 * Binds the toolbar of a BaseToolbarFragment; fragment bindings extend it for their own views.
 */
public class BaseToolbarFragment_ViewBinding<T extends BaseToolbarFragment> implements Unbinder {
  protected T target;

  public BaseToolbarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
