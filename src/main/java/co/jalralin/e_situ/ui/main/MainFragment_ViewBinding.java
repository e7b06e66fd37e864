/*
 * Connects a MainFragment to its inflated layout. After the base toolbar bindings, it looks up the
 * pager, indicator and question list by id and wires three buttons to openSelfies, openQuiz and
 * openSendQuestion. Each clicked view is kept in a field so that unbind can remove its listener
 * and drop the reference together with the fragment's view fields.
 */
package co.jalralin.e_situ.ui.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseToolbarFragment_ViewBinding;
import co.jalralin.e_situ.ui.widget.CirclePageIndicator;

public class MainFragment_ViewBinding<T extends MainFragment> extends BaseToolbarFragment_ViewBinding<T> {
  private View view2131624087;

  private View view2131624112;

  private View view2131624111;

  public MainFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup throws if the layout lacks the id or the view has another type, and names
    // the field in its message.
    target.mNextEventsPager = Utils.findRequiredViewAsType(source, R.id.next_events, "field 'mNextEventsPager'", ViewPager.class);
    target.mNextEventsPagerIndicator = Utils.findRequiredViewAsType(source, R.id.next_events_indicator, "field 'mNextEventsPagerIndicator'", CirclePageIndicator.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.questions, "field 'mRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.selfies, "method 'openSelfies'");
    view2131624087 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSelfies();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_quiz, "method 'openQuiz'");
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQuiz();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_questions, "method 'openSendQuestion'");
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSendQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind(), which may clear the shared target reference, so the fields
    // below can still be reset.
    T target = this.target;

    super.unbind();

    target.mNextEventsPager = null;
    target.mNextEventsPagerIndicator = null;
    target.mRecycler = null;

    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624112.setOnClickListener(null);
    view2131624112 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
  }
}
