/*
 * Feeds the main screen with featured events and with a question list loaded PAGE_SIZE items at a
 * time into mQuestionItems. Events go straight to the view and are not stored. getFirstData reuses
 * cached questions or loads page 0; page 0 replaces the list, later pages append, and then the
 * view is told to refresh. likeQuestion sends a like and ignores a successful result.
 */
package co.jalralin.e_situ.presenter;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.rest.model.response.QuestionItem;
import co.jalralin.e_situ.view.MainFragmentView;

import java.util.ArrayList;

public class MainFragmentPresenter extends BasePresenter<MainFragmentView> {

    private ArrayList<QuestionItem> mQuestionItems = new ArrayList<>();

    private final int PAGE_SIZE = 20;

    public void getFeatureEvents() {
        DataManager.getInstance().getFeatureEvents()
                .subscribe(events -> {
                    if (getMvpView() != null) {
                        getMvpView().setupNextEvents(events);
                    }
                }, getThrowableAction1());
    }

    public void getFirstData() {
        if (getMvpView() != null) {
            if (mQuestionItems.size() != 0) {
                getMvpView().notifyList();
            } else {
                getData(0);
            }
        }
    }

    public void getData(int page) {
        // The offset is page * PAGE_SIZE, so page 1 asks for questions 20 to 39.
        DataManager.getInstance().getQuestions(PAGE_SIZE, page * PAGE_SIZE)
                .subscribe(questions -> {
                    if (page == 0) {
                        setQuestionItems(questions);
                    } else {
                        addQuestions(questions);
                    }
                }, getThrowableAction1());
    }

    public void likeQuestion(String id) {
        // Only errors are handled; the list is not updated locally after a like.
        DataManager.getInstance().likeQuestion(id).subscribe(aVoid -> {}, getThrowableAction1());
    }

    private void addQuestions(ArrayList<QuestionItem> questions) {
        mQuestionItems.addAll(questions);
        if (getMvpView() != null) {
            getMvpView().notifyList();
        }
    }

    private void setQuestionItems(ArrayList<QuestionItem> questions) {
        // Clearing before adding stops a page-0 reload from duplicating questions already shown.
        mQuestionItems.clear();
        addQuestions(questions);
    }

    public ArrayList<QuestionItem> getQuestionItems() {
        return mQuestionItems;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }
}
