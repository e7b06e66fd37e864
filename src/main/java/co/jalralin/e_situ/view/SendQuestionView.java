package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * View for sendquestion screen, extends MvpView
 */
public interface SendQuestionView extends MvpView {

    /**
     * method to show progress
     */
    void showProgress();

    /**
     * method to notify view question has ben sent
     */
    void questionSent();
}
