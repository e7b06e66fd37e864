/*
 * Binds a QuizFragment's question text, variants view and rating bar by id on top of the toolbar
 * bindings, and routes clicks on the answer button to onAnswer. The answer button is kept so that
 * unbind can remove its listener after the base bindings and the three view fields are cleared.
 */
package co.jalralin.e_situ.ui.main;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseToolbarFragment_ViewBinding;
import co.jalralin.e_situ.ui.widget.QuizVariantsView;

public class QuizFragment_ViewBinding<T extends QuizFragment> extends BaseToolbarFragment_ViewBinding<T> {
  private View view2131624118;

  public QuizFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mQuizQuestion = Utils.findRequiredViewAsType(source, R.id.quiz_question, "field 'mQuizQuestion'", TextView.class);
    target.mQuizVariants = Utils.findRequiredViewAsType(source, R.id.quiz_variants, "field 'mQuizVariants'", QuizVariantsView.class);
    target.mQuizRatingBar = Utils.findRequiredViewAsType(source, R.id.quiz_rating_bar, "field 'mQuizRatingBar'", RatingBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.answer, "method 'onAnswer'");
    view2131624118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied first, because the base unbind may drop its reference to the target.
    T target = this.target;

    super.unbind();

    target.mQuizQuestion = null;
    target.mQuizVariants = null;
    target.mQuizRatingBar = null;

    view2131624118.setOnClickListener(null);
    view2131624118 = null;
  }
}
