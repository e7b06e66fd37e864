/*
 * Created by ButterKnife.bind(activity) to link AgendaActivity to its layout. The constructor
 * finds the pager, the title and both arrow views by id and stores them in the activity's fields.
 * It also attaches debouncing click listeners that call onLeftClicked and onRightClicked. unbind
 * undoes all of this and may only run once.
 */
package co.jalralin.e_situ.ui.main.agenda;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class AgendaActivity_ViewBinding<T extends AgendaActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the left arrow view so unbind can remove its click listener; view2131624050 does the
   * same for the right arrow.
   */
  private View view2131624048;

  private View view2131624050;

  public AgendaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.agenda_pager, "field 'mPager'", ViewPager.class);
    // The same looked-up view serves as both the mLeftBtn field and the click target; the
    // description string appears in the error if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.agenda_left_btn, "field 'mLeftBtn' and method 'onLeftClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.agenda_left_btn, "field 'mLeftBtn'", ImageButton.class);
    view2131624048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.agenda_right_btn, "field 'mRightBtn' and method 'onRightClicked'");
    target.mRightBtn = Utils.castView(view, R.id.agenda_right_btn, "field 'mRightBtn'", ImageView.class);
    view2131624050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.agenda_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mTitleView = null;

    // Removing the listeners drops their reference to the activity held by the views.
    view2131624048.setOnClickListener(null);
    view2131624048 = null;
    view2131624050.setOnClickListener(null);
    view2131624050 = null;

    this.target = null;
  }
}
