/*
 * Binds the question field of a SendQuestionActivity and routes debounced clicks on the ask button
 * to askQuestion. unbind clears the field, removes the button's listener and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package co.jalralin.e_situ.ui.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class SendQuestionActivity_ViewBinding<T extends SendQuestionActivity> implements Unbinder {
  protected T target;

  private View view2131624089;

  public SendQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question_question, "field 'mQuestion'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.question_ask, "method 'askQuestion'");
    // Kept in a field only so that unbind can detach its listener.
    view2131624089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestion = null;

    view2131624089.setOnClickListener(null);
    view2131624089 = null;

    this.target = null;
  }
}
