package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;
import co.jalralin.e_situ.rest.model.response.QuizQuestionItem;

/**
 * View for quiz screen, extends MvpView
 */
public interface QuizView extends MvpView {

    /**
     * method to call when there are no questions to open
     */
    void noQuestions();

    /**
     * method to notify view and open new question
     * @param _question QuizQuestionItem question for opening within
     *                  quiz container
     */
    void openNextQuestion(QuizQuestionItem _question);
}
