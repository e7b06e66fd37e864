/*
 * Runs a quiz one question at a time. getQuestionsApi loads every question, rewinds to the first,
 * and opens it, or calls noQuestions if the list is empty. Both sendAnswer overloads share one
 * success path that moves to the next question, or calls noQuestions after the last one.
 */
package co.jalralin.e_situ.presenter;

import android.support.annotation.NonNull;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.model.response.QuizQuestionItem;
import co.jalralin.e_situ.view.QuizView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class QuizPresenter extends BasePresenter<QuizView> {

    private List<QuizQuestionItem> mQuestions = new ArrayList<>();
    /**
     * Index of the question on screen; it equals mQuestions.size() once every question has been
     * answered.
     */
    private int mCurrentQuestion = 0;

    public void getQuestionsApi() {
        mDataManager.getQuiz().subscribe(getQuestionsAction1(), getThrowableAction1());
    }

    @NonNull
    private Action1<ArrayList<QuizQuestionItem>> getQuestionsAction1() {
        return quizQuestionItems -> {
            // A reload replaces the questions and resets the cursor, so the quiz starts over.
            mQuestions.clear();
            mQuestions.addAll(quizQuestionItems);
            mCurrentQuestion = 0;
            if (getMvpView() != null) {
                if (mQuestions.size() == 0) {
                    getMvpView().noQuestions();
                } else {
                    getMvpView().openNextQuestion(mQuestions.get(mCurrentQuestion));
                }
            }
        };
    }

    public void sendAnswer(String id, List<String> answers) {
        sendAnswerApi(mDataManager.sendQuizAnswer(id, answers));
    }

    public void sendAnswer(String id, int value) {
        sendAnswerApi(mDataManager.sendQuizAnswer(id, value));
    }

    private void sendAnswerApi(Observable<Object> observable) {
        observable.subscribe(o -> {
            // The cursor moves only when the answer is accepted, so a failed send keeps the same
            // question. With 3 questions, answering index 2 sets the cursor to 3, which is not
            // below 3, so noQuestions is called.
            mCurrentQuestion++;
            if (getMvpView() != null) {
                if (mCurrentQuestion < mQuestions.size()) {
                    getMvpView().openNextQuestion(mQuestions.get(mCurrentQuestion));
                } else {
                    getMvpView().noQuestions();
                }
            }
        }, getThrowableAction1());
    }
}
