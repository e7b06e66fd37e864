/*
 * Checks assorted app rules on their own. These are how DataManager turns a failed reply into a
 * RestException and how AgendaActivity shows it, Memory's storage of strings and objects,
 * AgendaActivity's day pages and arrows, and QuizVariantsView's single and multiple choice with
 * QuizItem's checked state. The backend tests set replies and poll with until(). The widget tests
 * run synchronously on views built in code.
 */
package co.jalralin.e_situ;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.rest.model.RestException;
import co.jalralin.e_situ.rest.model.response.Event;
import co.jalralin.e_situ.ui.main.agenda.AgendaActivity;
import co.jalralin.e_situ.ui.widget.QuizItem;
import co.jalralin.e_situ.ui.widget.QuizVariantsView;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.Memory;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class RulesTest extends AppTest {

    // Rule: a reply with status 0 becomes a RestException carrying the server's message and errors, shown by presenters.
    @Test
    public void unsuccessfulReplyBecomesRestException() throws Exception {
        // The schedule reply is a failure carrying the message "No schedule".
        replies.put("schedule", failure("No schedule"));
        // A one-slot array lets the error lambda store the Throwable.
        Throwable[] error = new Throwable[1];
        DataManager.getInstance().getAgenda("u2").subscribe(a -> {}, e -> error[0] = e);
        until(() -> error[0] != null);
        assertTrue(error[0] instanceof RestException);
        assertEquals("No schedule", error[0].getMessage());
        // The exception exposes the reply's errors, here one entry.
        assertEquals(1, ((RestException) error[0]).getErrors().size());
        // AgendaActivity gets the same failing reply and must toast its message.
        Robolectric.buildActivity(AgendaActivity.class).setup();
        until(() -> "No schedule".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Rule: Memory keeps strings and JSON objects until forgotten.
    @Test
    public void memoryRoundTrips() {
        // An unknown key gives the default string and a null object.
        assertEquals("none", Memory.remindString("k", "none"));
        assertNull(Memory.remindObject("ev", Event.class));
        Memory.rememberString("k", "v");
        assertEquals("v", Memory.remindString("k", "none"));
        // The stored Event reads back with its id, title and start_at unchanged.
        Memory.rememberObject("ev", Converter.parseJson(
                "{\"id\":\"e7\",\"title\":\"Expo\",\"start_at\":\"2017-03-05T10:00:00.000Z\"}", Event.class));
        Event back = Memory.remindObject("ev", Event.class);
        assertEquals("e7", back.getId());
        assertEquals("Expo", back.getTitle());
        assertEquals("2017-03-05T10:00:00.000Z", back.getStartAt());
        Memory.forget("k");
        Memory.forget("ev");
        assertEquals("none", Memory.remindString("k", "none"));
        assertNull(Memory.remindObject("ev", Event.class));
    }

    // Rule: agenda pages are titled d/m, arrows move pages and are disabled at the ends.
    @Test
    public void agendaArrowsAndTitles() throws Exception {
        signIn();
        // Three days, so the titles are day/month without zero padding: 5/3, 6/3 and 21/11.
        replies.put("schedule", "[{\"date\":\"2017-03-05\",\"events\":[]},{\"date\":\"2017-03-06\",\"events\":[]},"
                + "{\"date\":\"2017-11-21\",\"events\":[]}]");
        Activity a = Robolectric.buildActivity(AgendaActivity.class).setup().get();
        TextView title = a.findViewById(R.id.agenda_title);
        View left = a.findViewById(R.id.agenda_left_btn), right = a.findViewById(R.id.agenda_right_btn);
        until(() -> title.getText().length() > 0);
        assertEquals("5/3", title.getText().toString());
        // On the first page the left arrow is disabled and the right arrow enabled.
        assertFalse(left.isEnabled());
        assertTrue(right.isEnabled());
        click(right);
        assertEquals("6/3", title.getText().toString());
        assertTrue(left.isEnabled() && right.isEnabled());
        click(right);
        // There are only three pages. The second click lands on the disabled right arrow, so the
        // title stays 21/11.
        click(right);
        assertEquals("21/11", title.getText().toString());
        assertFalse(right.isEnabled());
        assertTrue(left.isEnabled());
        click(left);
        click(left);
        // Two clicks reach the first page, and the third is a no-op on the disabled left arrow.
        click(left);
        assertEquals("5/3", title.getText().toString());
        assertFalse(left.isEnabled());
    }

    // Rule: single choice keeps one answer, multiple choice toggles each; QuizItem shows its checked state.
    @Test
    public void quizVariantsChoice() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QuizVariantsView v = new QuizVariantsView(a, null);
        ArrayList<String> answers = new ArrayList<>(Arrays.asList("A", "B", "C"));
        // Single choice: clicks on A, C and C leave only C. A second click on the chosen item
        // keeps it chosen.
        v.setVariants(answers, "select_one");
        assertEquals(3, v.getChildCount());
        v.getChildAt(0).performClick();
        v.getChildAt(2).performClick();
        v.getChildAt(2).performClick();
        assertEquals(Arrays.asList("C"), v.getAnswers());
        QuizItem c = (QuizItem) v.getChildAt(2);
        assertTrue(c.isChecked() && !((QuizItem) v.getChildAt(0)).isChecked());
        // The checked state must also reach the drawable state, so the selector can style it.
        assertTrue(Arrays.stream(c.getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked));
        // Setting variants again rebuilds the three children in multiple choice mode.
        v.setVariants(answers, "select_multiple");
        assertEquals(3, v.getChildCount());
        v.getChildAt(0).performClick();
        v.getChildAt(2).performClick();
        v.getChildAt(1).performClick();
        v.getChildAt(1).performClick();
        // A and C stay on, while B is turned on and then off. Answers come back in view order.
        assertEquals(Arrays.asList("A", "C"), v.getAnswers());
        // A standalone QuizItem toggles on each click, and its drawable state follows.
        QuizItem alone = new QuizItem(a, "1", "Yes");
        alone.performClick();
        assertTrue(alone.isChecked());
        alone.performClick();
        assertFalse(alone.isChecked());
        assertFalse(Arrays.stream(alone.getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked));
    }
}
