/*
 * Lets the user view and edit a note for one agenda event. start passes the event id and title as
 * extras; onCreate builds a NotePresenter for that id, asks it for the existing note and shows the
 * title. Save hands the text to the presenter. Each presenter callback closes the progress dialog
 * before filling the field, finishing the screen or showing an error.
 */
package co.jalralin.e_situ.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.presenter.NotePresenter;
import co.jalralin.e_situ.view.NoteView;

public class NoteActivity extends BaseActivity implements NoteView {

    private static final String KEY_AGENDA_EVENT_ID = "agenda_event_id";
    private static final String KEY_AGENDA_EVENT_TITLE = "agenda_event_title";

    @BindView(R.id.note_edit) EditText mNoteView;
    private NotePresenter mPresenter;

    public static void start(Context context, String eventId, String agendaEventTitle) {
        context.startActivity(new Intent(context, NoteActivity.class)
        .putExtra(KEY_AGENDA_EVENT_ID, eventId)
        .putExtra(KEY_AGENDA_EVENT_TITLE, agendaEventTitle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // getStringExtra returns null for a missing extra, so launching this screen without start
        // gives the presenter a null id.
        String agendaEventId = getIntent().getStringExtra(KEY_AGENDA_EVENT_ID);
        String agendaEventTitle = getIntent().getStringExtra(KEY_AGENDA_EVENT_TITLE);
        mUnbinder = ButterKnife.bind(this);
        mPresenter = new NotePresenter(agendaEventId);
        mPresenter.attachView(this);

        mPresenter.getNote();
        initActionBar();
        setTitle(agendaEventTitle);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.save)
    public void save() {
        // Sends the text as typed, including empty text; the screen closes only when the presenter
        // reports noteSent.
        mPresenter.setNote(mNoteView.getText().toString());
    }

    @Override
    public void setNoteText(String note) {
        dismissProgressDialog();
        mNoteView.setText(note);
    }

    @Override
    public void noteSent() {
        dismissProgressDialog();
        finish();
    }

    @Override
    public void showError(String error) {
        dismissProgressDialog();
        super.showError(error);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }
}
