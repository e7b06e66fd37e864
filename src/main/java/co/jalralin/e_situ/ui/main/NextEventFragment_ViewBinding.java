/*
 * Binds a NextEventFragment's countdown and title text views from its layout and clears them again
 * on unbind; a second unbind throws because the target is already gone.
 */
package co.jalralin.e_situ.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class NextEventFragment_ViewBinding<T extends NextEventFragment> implements Unbinder {
  protected T target;

  public NextEventFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTimeLeft = Utils.findRequiredViewAsType(source, R.id.next_event_time_left, "field 'mTimeLeft'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.next_event_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeLeft = null;
    target.mTitle = null;

    // Clearing target makes a repeated unbind fail at once with the exception above.
    this.target = null;
  }
}
