/*
 * Robolectric tests of the agenda screen reached from the main screen's drawer, and of the note
 * screen opened from an agenda row. Replies for the schedule, my_notes and add_note endpoints are
 * stubbed by name. Each test checks the request body the screen sent, then waits on the main
 * looper until the views reflect the reply.
 */
package co.jalralin.e_situ;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.ui.main.NoteActivity;
import co.jalralin.e_situ.ui.main.agenda.AgendaActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AgendaTest extends Screens {

    /**
     * Builds one event JSON object; the description is always "About " plus the title, which the
     * row assertions rely on.
     */
    private static String row(String id, String title, String start, String end) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"description\":\"About " + title
                + "\",\"start_at\":\"" + start + "\",\"end_at\":\"" + end + "\",\"image\":\"http://127.0.0.1:1/" + id + ".png\"}";
    }

    /** The own agenda opened from the drawer: day 5/3 with a past and a future row, and a second day. */
    private RecyclerView ownAgenda() throws Exception {
        MainActivity main = home();
        // The first day mixes a 2017 row, already past, with a 2099 row still ahead, so the past
        // and future colouring can be told apart; the second day has no events.
        replies.put("schedule", "[{\"date\":\"2017-03-05\",\"events\":[" + row("r1", "Keynote", "2017-03-05T09:05:00.000", "2017-03-05T10:00:00.000")
                + "," + row("r2", "Future", "2099-03-05T14:30:00.000", "2099-03-05T15:00:00.000") + "]},{\"date\":\"2017-03-06\",\"events\":[]}]");
        click(main, R.id.nav_agenda);
        AgendaActivity agenda = next(main, AgendaActivity.class);
        // The schedule request carries event e1 and contact u1, with offset 0 and limit 50.
        assertEquals("{\"id\":0,\"params\":{\"event_id\":\"e1\",\"contact_id\":\"u1\",\"offset\":0,\"limit\":50}}", request("schedule"));
        until(() -> agenda.findViewById(R.id.agenda_list) != null && ((RecyclerView) agenda.findViewById(R.id.agenda_list)).getChildCount() == 2);
        // The page title is day/month of the first date, so 2017-03-05 gives 5/3.
        assertEquals("5/3", ((TextView) agenda.findViewById(R.id.agenda_title)).getText().toString());
        return (RecyclerView) agenda.findViewById(R.id.agenda_list);
    }

    private static int circle(View row) {
        // Returns the drawable resource the circle's background was created from, so rows can be
        // compared with R.drawable ids.
        return shadowOf(row.findViewById(R.id.item_agenda_circle).getBackground()).getCreatedFromResId();
    }

    // Own agenda from the drawer, one titled page per day, rows with time, title, description, past rows grey.
    @Test
    public void agendaShowsDaysAndRows() throws Exception {
        RecyclerView rows = ownAgenda();
        // Times are shown as hour, h, then two-digit minutes: 09:05 gives 9h05 with no leading
        // zero, and 14:30 gives 14h30.
        assertEquals(Arrays.asList("9h05", "Keynote", "About Keynote"), texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("14h30", "Future", "About Future"), texts(rows.getChildAt(1)));
        assertEquals(R.drawable.img_grey_small_circle, circle(rows.getChildAt(0)));
        assertEquals(R.drawable.img_red_small_circle, circle(rows.getChildAt(1)));
    }

    // The row's note icon opens its saved note; save sends it and closes the screen; a reply
    // that comes after the screen is left is dropped.
    @Test
    public void noteLoadsAndSaves() throws Exception {
        RecyclerView rows = ownAgenda();
        replies.put("my_notes", "{\"text\":\"Bring slides\"}");
        click(rows.getChildAt(1).findViewById(R.id.item_agenda_note));
        NoteActivity note = next((Activity) rows.getContext(), NoteActivity.class);
        assertEquals("{\"id\":0,\"params\":{\"schedule_id\":\"r2\"}}", request("my_notes"));
        EditText text = (EditText) note.findViewById(R.id.note_edit);
        until(() -> "Bring slides".equals(text.getText().toString()));
        assertEquals("Future", note.getTitle().toString());
        text.setText("Ask about Q2");
        click(note, R.id.save);
        assertEquals("{\"id\":0,\"params\":{\"text\":\"Ask about Q2\",\"schedule_id\":\"r2\"}}", request("add_note"));
        until(note::isFinishing);
        click(rows.getChildAt(1).findViewById(R.id.item_agenda_note));
        // The second note screen is created and destroyed straight away, without setup, so its
        // my_notes reply can only arrive after it is gone.
        Robolectric.buildActivity(NoteActivity.class, shadowOf((Activity) rows.getContext()).getNextStartedActivity()).create().destroy();
        request("my_notes");
        settle();
        // No toast was shown in the whole test, so the reply that arrived after destroy did not
        // surface as one.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
