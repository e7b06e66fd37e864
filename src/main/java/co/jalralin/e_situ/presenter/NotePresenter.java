/*
 * Reads and saves the note text for one agenda event, whose id is fixed when the presenter is
 * built. Each call shows progress first, then reports through setNoteText or noteSent if a view is
 * still attached.
 */
package co.jalralin.e_situ.presenter;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.view.NoteView;

public class NotePresenter extends BasePresenter<NoteView> {

    private String mAgendaEventId;

    public NotePresenter(String agendaEventId) {
        mAgendaEventId = agendaEventId;
    }

    public void getNote() {
        // The view is used here without a null check, so it must be attached before getNote or
        // setNote is called.
        getMvpView().showProgress();
        DataManager.getInstance().getNote(mAgendaEventId)
                .subscribe(eventNote -> {
                    if (getMvpView() != null) {
                        getMvpView().setNoteText(eventNote.getText());
                    }
                }, getThrowableAction1());
    }

    public void setNote(String note) {
        getMvpView().showProgress();
        DataManager.getInstance().setNote(mAgendaEventId, note)
                .subscribe(aVoid -> {
                    if (getMvpView() != null) {
                        getMvpView().noteSent();
                    }
                }, getThrowableAction1());
    }
}
