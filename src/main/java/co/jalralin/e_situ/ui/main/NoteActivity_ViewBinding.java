/*
 * Binds NoteActivity's note field and wires its save button to save(); unbind reverses both and
 * allows one call only.
 */
package co.jalralin.e_situ.ui.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

/**
 * Binds the note field and the save button of NoteActivity.
 */
public class NoteActivity_ViewBinding<T extends NoteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View saveView;

  public NoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNoteView = Utils.findRequiredViewAsType(source, R.id.note_edit, "field 'mNoteView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    // Debouncing keeps a quick double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoteView = null;

    // The anonymous listener holds target, so removing it lets the button stop referencing the
    // activity.
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
