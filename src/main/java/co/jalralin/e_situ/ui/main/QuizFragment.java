/*
 * Shows a quiz one question at a time, as either a rating bar or a set of answer variants
 * depending on the question's type. QuizPresenter loads the questions and pushes each one through
 * openNextQuestion, which stores it as the current question and redraws. The answer button sends
 * the rating or the chosen variants for that question. When the presenter reports no questions,
 * the screen is replaced by the main fragment and a short message is shown.
 */
package co.jalralin.e_situ.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseToolbarFragment;
import co.jalralin.e_situ.presenter.QuizPresenter;
import co.jalralin.e_situ.rest.model.response.QuizQuestionItem;
import co.jalralin.e_situ.ui.widget.QuizVariantsView;
import co.jalralin.e_situ.view.QuizView;

public class QuizFragment extends BaseToolbarFragment
        implements QuizView {

    @BindView(R.id.quiz_question) TextView mQuizQuestion;
    @BindView(R.id.quiz_variants) QuizVariantsView mQuizVariants;
    @BindView(R.id.quiz_rating_bar) RatingBar mQuizRatingBar;

    private QuizPresenter mPresenter;
    private QuizQuestionItem mCurrentQuestion;

    @Override
    protected void setupActionBar() {
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setTitle(R.string.quiz);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment, so the presenter and mCurrentQuestion survive a recreated
        // view.
        mPresenter = new QuizPresenter();
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter.attachView(this);
        mPresenter.getQuestionsApi();
        // On first creation mCurrentQuestion is null and this draws nothing; on a recreated view
        // it redraws the question already held.
        initQuestion();
        return view;
    }

    @OnClick(R.id.answer)
    void onAnswer() {
        // Clicks before any question has arrived are ignored.
        if (mCurrentQuestion != null) {
            if (mCurrentQuestion.getType().equals("rating")) {
                // The rating is truncated to an int: a rating of 3.5 is sent as 3.
                mPresenter.sendAnswer(mCurrentQuestion.getId(), (int) mQuizRatingBar.getRating());
            }
            else {
                mPresenter.sendAnswer(mCurrentQuestion.getId(), mQuizVariants.getAnswers());
            }
        }
    }

    @Override
    public void openNextQuestion(QuizQuestionItem item) {
        mCurrentQuestion = item;
        initQuestion();
    }

    @Override
    public void noQuestions() {
        // Swaps this screen for a new MainFragment and tells the activity; the cast requires a
        // MainActivity host.
        switchFragment(new MainFragment());
        ((MainActivity) getActivity()).openMain();
        Toast.makeText(getContext(), R.string.no_questions, Toast.LENGTH_SHORT).show();
    }

    private void initQuestion() {
        if (mCurrentQuestion != null) {
            mQuizQuestion.setText(mCurrentQuestion.getText());
            if (mCurrentQuestion.getType().equals("rating")) {
                mQuizVariants.setVisibility(View.GONE);
                mQuizRatingBar.setVisibility(View.VISIBLE);
                // Clears the previous question's rating so each rating question starts at zero.
                mQuizRatingBar.setProgress(0);
            }
            else {
                mQuizRatingBar.setVisibility(View.GONE);
                mQuizVariants.setVisibility(View.VISIBLE);
                // Any type other than rating goes to the variants view, with the type string
                // passed along.
                mQuizVariants.setVariants(mCurrentQuestion.getVariants(),
                        mCurrentQuestion.getType());
            }
        }
    }
}
