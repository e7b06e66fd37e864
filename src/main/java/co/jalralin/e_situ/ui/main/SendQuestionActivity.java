/*
 * Lets the user type a question and send it through SendQuestionPresenter. The ask button sends
 * only text that is not blank, and a progress dialog is shown while sending. The presenter then
 * reports either success, which shows a toast and closes the screen, or an error, which closes the
 * dialog and shows the message.
 */
package co.jalralin.e_situ.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.presenter.SendQuestionPresenter;
import co.jalralin.e_situ.view.SendQuestionView;

public class SendQuestionActivity extends BaseActivity
        implements SendQuestionView {

    private SendQuestionPresenter mPresenter;

    @BindView(R.id.question_question) EditText mQuestion;

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, SendQuestionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_question);

        mUnbinder = ButterKnife.bind(this);
        mPresenter = new SendQuestionPresenter();
        mPresenter.attachView(this);
        initActionBar();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.question_ask)
    void askQuestion() {
        // Blank text is not sent: "   " clears the field, while " hi " is sent with its spaces
        // kept, since only the check trims.
        if (mQuestion.getText().toString().trim().length() > 0) {
            mPresenter.sendQuestion(mQuestion.getText().toString());
        }
        else {
            mQuestion.setText("");
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog(R.string.sending);
    }

    @Override
    public void questionSent() {
        Toast.makeText(this, R.string.question_sent, Toast.LENGTH_SHORT).show();
        dismissProgressDialog();
        finish();
    }

    @Override
    public void showError(String error) {
        dismissProgressDialog();
        super.showError(error);
    }
}
