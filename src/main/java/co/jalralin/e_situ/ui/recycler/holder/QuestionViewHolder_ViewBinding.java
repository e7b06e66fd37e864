/*
 * Wires a QuestionViewHolder's avatar, user name, time, question and like views from its item
 * view, and clears those fields again on unbind. The constructor must run before the holder's
 * fields are read, and each binding can be unbound only once.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class QuestionViewHolder_ViewBinding<T extends QuestionViewHolder> implements Unbinder {
    protected T target;

    public QuestionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by id inside source and casts it to the given class. The
        // quoted field name is used only in the error raised when the view is missing.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.question_user_avatar, "field 'avatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.question_user_name, "field 'userName'", TextView.class);
        target.timePast = Utils.findRequiredViewAsType(source, R.id.question_time_past, "field 'timePast'", TextView.class);
        target.question = Utils.findRequiredViewAsType(source, R.id.question_question, "field 'question'", TextView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.question_like, "field 'like'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.userName = null;
        target.timePast = null;
        target.question = null;
        target.like = null;

        this.target = null;
    }
}
