/*
 * Sends a question for the stored event, showing progress on the view first and calling
 * questionSent on success; errors go to the base presenter's getThrowableAction1.
 */
package co.jalralin.e_situ.presenter;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.view.SendQuestionView;

public class SendQuestionPresenter extends BasePresenter<SendQuestionView> {
    public void sendQuestion(String question) {
        if (getMvpView() != null)
            getMvpView().showProgress();

        DataManager.getInstance().sendQuestion(question).subscribe((nil) -> {
            if (getMvpView() != null)
                getMvpView().questionSent();
        }, getThrowableAction1());
    }
}
