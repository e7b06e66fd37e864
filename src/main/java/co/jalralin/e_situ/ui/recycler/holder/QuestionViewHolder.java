/*
 * Holds one question row with two text labels for time and user name, the question text, an avatar
 * image and a like checkbox, all bound by ButterKnife in the constructor. It binds no data itself;
 * callers fill the public fields.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;

public class QuestionViewHolder extends LoadMoreViewHolder {

    @BindView(R.id.question_time_past)
    public TextView timePast;
    @BindView(R.id.question_user_avatar)
    public ImageView avatar;
    @BindView(R.id.question_question)
    public TextView question;
    @BindView(R.id.question_user_name)
    public TextView userName;
    @BindView(R.id.question_like)
    public CheckBox like;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
