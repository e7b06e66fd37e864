/*
 * Connects MainActivity to its layout. The constructor looks up the drawer, the avatar, the radio
 * group, the quiz and home radio buttons and the selfie button by id, and stores them in the
 * activity's fields. It gives the avatar, selfie, question, agenda and logout views debounced
 * click listeners that call the matching activity methods. Each clicked view is also kept in a
 * private field so that unbind can clear its listener. unbind then nulls every bound field and
 * throws if the bindings were already cleared.
 */
package co.jalralin.e_situ.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Each of the five private view fields below holds one view that was given a click listener, so
   * unbind can remove it.
   */
  private View view2131624074;

  private View view2131624081;

  private View view2131624079;

  private View view2131624078;

  private View view2131624082;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    // A single lookup serves both a field and a click method: the view is found untyped, then cast
    // to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.nav_avatar, "field 'mAvatarView' and method 'openSelfProfile'");
    target.mAvatarView = Utils.castView(view, R.id.nav_avatar, "field 'mAvatarView'", ImageView.class);
    view2131624074 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on a later main-thread
    // pass, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSelfProfile();
      }
    });
    target.mNavGroup = Utils.findRequiredViewAsType(source, R.id.nav_group, "field 'mNavGroup'", RadioGroup.class);
    target.mNavQuiz = Utils.findRequiredViewAsType(source, R.id.nav_quiz, "field 'mNavQuiz'", RadioButton.class);
    target.mNavMain = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'mNavMain'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.nav_selfie, "field 'mNavSelfie' and method 'makeSelfie'");
    target.mNavSelfie = Utils.castView(view, R.id.nav_selfie, "field 'mNavSelfie'", Button.class);
    view2131624081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeSelfie();
      }
    });
    // The question and agenda items are bound only for their clicks; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.nav_question, "method 'openSendQuestion'");
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSendQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_agenda, "method 'openAgenda'");
    view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAgenda();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_logout, "method 'logout'");
    view2131624082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawer = null;
    target.mAvatarView = null;
    target.mNavGroup = null;
    target.mNavQuiz = null;
    target.mNavMain = null;
    target.mNavSelfie = null;

    // Clearing the listeners removes the views' references to the activity that the anonymous
    // listeners captured.
    view2131624074.setOnClickListener(null);
    view2131624074 = null;
    view2131624081.setOnClickListener(null);
    view2131624081 = null;
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;
    view2131624082.setOnClickListener(null);
    view2131624082 = null;

    this.target = null;
  }
}
