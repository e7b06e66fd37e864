package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * interface for Note sending view
 */
public interface NoteView extends MvpView {

    /**
     * show progress
     */
    void showProgress();

    /**
     * set thext for note
     * @param _text string to set for note text view
     */
    void setNoteText(String _text);

    /**
     * method to notify note sent
     */
    void noteSent();
}
