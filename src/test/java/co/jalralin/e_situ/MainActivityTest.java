/*
 * Drives MainActivity after signIn, with empty questions, next_events and contacts replies. It
 * checks where each control leads: asking a question, the quiz flow, push token registration,
 * logout and drawer navigation. home() stores the built activity in main, which the click, text
 * and shown helpers then read. shown() returns the fragment currently in R.id.container. Effects
 * are checked through request() bodies, Memory values, toasts and the Intents the activity
 * started.
 */
package co.jalralin.e_situ;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RadioButton;
import android.widget.TextView;

import co.jalralin.e_situ.ui.auth.AuthActivity;
import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.ui.main.MainFragment;
import co.jalralin.e_situ.ui.main.QuizFragment;
import co.jalralin.e_situ.ui.main.SendQuestionActivity;
import co.jalralin.e_situ.ui.main.agenda.AgendaActivity;
import co.jalralin.e_situ.ui.main.contact.ContactsFragment;
import co.jalralin.e_situ.utils.Memory;

import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home screen and its drawer lead to. */
public class MainActivityTest extends AppTest {

    /**
     * Set by home(). The helpers act on the activity built most recently.
     */
    private MainActivity main;

    @Before
    public void signedIn() {
        signIn();
        replies.put("questions", "[]");
        replies.put("next_events", "[]");
        replies.put("contacts", "[]");
    }

    private MainActivity home() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) throws Exception {
        click(main, id);
    }

    /**
     * Clicks a button on the latest dialog, then idles the main looper so the work its listener
     * posted runs before the asserts.
     */
    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    // Blank text is cleared unsent; a question goes out for the chosen event and the screen closes.
    @Test
    public void askAQuestion() throws Exception {
        home();
        click(R.id.send_questions);
        SendQuestionActivity ask = next(main, SendQuestionActivity.class);
        TextView field = (TextView) ask.findViewById(R.id.question_question);
        // Text made only of spaces is cleared without being sent, and the screen stays open.
        field.setText("   ");
        ask.findViewById(R.id.question_ask).performClick();
        assertEquals("", field.getText().toString());
        assertFalse(ask.isFinishing());
        // Runs any posted work from the blank attempt before the real question is typed.
        shadowOf(Looper.getMainLooper()).idle();
        field.setText("Where?");
        ask.findViewById(R.id.question_ask).performClick();
        // Sending is asynchronous, and the screen finishes once the call completes.
        until(ask::isFinishing);
        assertEquals("Question sent", ShadowToast.getTextOfLatestToast());
        // The body holds only the text and the signed-in event e1.
        assertEquals("{\"id\":0,\"params\":{\"text\":\"Where?\",\"event_id\":\"e1\"}}", request("add_question"));
    }

    // Rating, single and multiple choice questions answered in turn, then back home.
    @Test
    public void quizAnswersEachQuestionThenGoesHome() throws Exception {
        // Three questions, one of each type. The rating question has no variants, select_one has
        // two, and select_multiple has three.
        replies.put("quiz", "[{\"id\":\"z1\",\"type\":\"rating\",\"text\":\"Rate it\"},"
                + "{\"id\":\"z2\",\"type\":\"select_one\",\"text\":\"Pick one\",\"variants\":[\"a\",\"b\"]},"
                + "{\"id\":\"z3\",\"type\":\"select_multiple\",\"text\":\"Pick many\",\"variants\":[\"x\",\"y\",\"z\"]}]");
        home();
        click(R.id.new_quiz);
        until(() -> text(R.id.quiz_question).equals("Rate it"));
        assertTrue(request("quiz").contains("\"event_id\":\"e1\""));
        // A rating question hides the variants list.
        assertEquals(View.GONE, main.findViewById(R.id.quiz_variants).getVisibility());
        ((RatingBar) main.findViewById(R.id.quiz_rating_bar)).setRating(4);
        click(R.id.answer);
        until(() -> text(R.id.quiz_question).equals("Pick one"));
        // The rating answer carries the bar's value, 4, as a number.
        assertEquals("{\"id\":0,\"params\":{\"question_id\":\"z1\",\"rating\":4}}", request("answer"));
        ViewGroup variants = (ViewGroup) main.findViewById(R.id.quiz_variants);
        assertEquals(View.GONE, main.findViewById(R.id.quiz_rating_bar).getVisibility());
        // In single choice, picking a and then b leaves only b, as the next request shows.
        variants.getChildAt(0).performClick();
        variants.getChildAt(1).performClick();
        click(R.id.answer);
        until(() -> text(R.id.quiz_question).equals("Pick many"));
        assertTrue(request("answer").contains("\"answers\":[\"b\"]"));
        // The variants are rebuilt for the third question, so there are three children.
        assertEquals(3, variants.getChildCount());
        // In multiple choice, x and z are both kept, in variant order.
        variants.getChildAt(0).performClick();
        variants.getChildAt(2).performClick();
        click(R.id.answer);
        // After the last answer the quiz returns to MainFragment, shows the toast and checks the
        // home item.
        until(() -> shown() instanceof MainFragment);
        assertTrue(request("answer").contains("\"answers\":[\"x\",\"z\"]"));
        assertEquals("No more questions", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) main.findViewById(R.id.nav_home)).isChecked());
    }

    // Rule: an empty quiz sends the user straight back home with the toast.
    @Test
    public void emptyQuizGoesBackHome() throws Exception {
        replies.put("quiz", "[]");
        home();
        click(R.id.nav_quiz);
        until(() -> "No more questions".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> shown() instanceof MainFragment);
    }

    // The device token is registered once and stored.
    @Test
    public void pushTokenIsRegisteredOnce() throws Exception {
        // Clears any stored push token, so this launch registers the device.
        Memory.forget(Constants.PREF_PUSH_TOKEN);
        String token = FirebaseInstanceId.getInstance().getToken();
        home();
        // Polls until the Firebase token has been stored.
        until(() -> token.equals(Memory.remindString(Constants.PREF_PUSH_TOKEN, null)));
        assertEquals("{\"id\":0,\"params\":{\"type\":\"android\",\"id\":\"" + token + "\"}}", request("add_device"));
        // The first launch settles at three requests, add_device among them.
        until(() -> server.getRequestCount() == 3);
        home();
        // The second launch, with the token already stored, adds exactly two requests and no
        // add_device. settle() lets any late call arrive before the exact count is checked.
        until(() -> server.getRequestCount() >= 5);
        settle();
        assertEquals(5, server.getRequestCount());
    }

    // Cancel keeps the session; confirming forgets it, removes the device token and shows login.
    @Test
    public void logoutAfterConfirming() throws Exception {
        home();
        click(R.id.nav_logout);
        // The negative button leaves the token and the screen untouched.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("tok-u1", Memory.remindString(Constants.PREF_TOKEN, null));
        assertFalse(main.isFinishing());
        click(R.id.nav_logout);
        // The positive button clears the token, the event id and the push token, finishes the
        // screen and starts AuthActivity.
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(Memory.remindString(Constants.PREF_TOKEN, null));
        assertNull(Memory.remindString(Constants.PREF_EVENT_ID, null));
        assertNull(Memory.remindString(Constants.PREF_PUSH_TOKEN, null));
        assertTrue(main.isFinishing());
        next(main, AuthActivity.class);
        // The removed device id is the push value that was stored before logout.
        assertEquals("{\"id\":0,\"params\":{\"type\":\"android\",\"id\":\"push\"}}", request("remove_device"));
    }

    // The menu icon opens the drawer; its items switch fragments or open a screen once.
    @Test
    public void drawerNavigation() throws Exception {
        replies.put("quiz", "[{\"id\":\"z1\",\"type\":\"rating\",\"text\":\"Rate it\"}]");
        home();
        Toolbar bar = (Toolbar) main.findViewById(R.id.tool_bar);
        // The toolbar's ImageButton child is its navigation icon, and clicking it opens the
        // drawer.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The drawer opens with an animation. Each round advances the looper by 50 ms and draws a
        // frame into a 1x1 bitmap so the animation can step, until the start drawer reports open.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(frame);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // Drawer items for contacts, quiz and home swap the fragment in the container.
        click(R.id.nav_contact);
        assertTrue(shown() instanceof ContactsFragment);
        click(R.id.nav_quiz);
        assertTrue(shown() instanceof QuizFragment);
        click(R.id.nav_home);
        assertTrue(shown() instanceof MainFragment);
        click(R.id.nav_agenda);
        // Agenda starts one activity. A second read returns null, so it was started only once.
        assertEquals(AgendaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(R.id.nav_question);
        // The question item likewise starts SendQuestionActivity exactly once.
        assertEquals(SendQuestionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
