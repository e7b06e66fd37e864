/*
 * Robolectric tests of signing in and picking an event, with the login, events, next_events and
 * questions endpoints stubbed by name. A successful login is checked through the stored
 * preferences and the next started screen. The event test carries on from the event list into the
 * main screen to show that the chosen id reaches later requests.
 */
package co.jalralin.e_situ;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.jalralin.e_situ.ui.auth.AuthActivity;
import co.jalralin.e_situ.ui.auth.EventSelectActivity;
import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;
import co.jalralin.e_situ.utils.Memory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing in and choosing an event. */
public class AuthAndEventsTest extends AppTest {

    private AuthActivity login(String email, String pass) throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((TextView) auth.findViewById(R.id.username)).setText(email);
        ((TextView) auth.findViewById(R.id.pass)).setText(pass);
        // A direct performClick, without idling the looper; callers wait for the network reply
        // with until.
        auth.findViewById(R.id.login).performClick();
        return auth;
    }

    // Good credentials store the session and open the event list.
    @Test
    public void signInStoresTheSessionAndOpensTheEventList() throws Exception {
        replies.put("login", user("u1", "Me"));
        replies.put("events", "[]");
        AuthActivity auth = login("me@ex.org", "pw1");
        until(auth::isFinishing);
        // The login body puts password before email, and the exact string match depends on that
        // order.
        assertEquals("{\"id\":0,\"params\":{\"password\":\"pw1\",\"email\":\"me@ex.org\"}}", request("login"));
        assertEquals("tok-u1", Memory.remindString(Constants.PREF_TOKEN, null));
        assertEquals("u1", Memory.remindString(Constants.PREF_MY_USER_ID, null));
        // The stored avatar is the URL from the avatar object in the reply.
        assertEquals("http://127.0.0.1:1/u1.png", Memory.remindString(Constants.PREF_AVATAR, null));
        assertTrue(Memory.remindString(Constants.PREF_USER, "").contains("\"name\":\"Me\""));
        next(auth, EventSelectActivity.class);
    }

    // Rule: wrong credentials show the server's message and the screen stays.
    @Test
    public void wrongCredentialsShowTheServerMessage() throws Exception {
        replies.put("login", failure("Wrong password"));
        AuthActivity auth = login("me@ex.org", "bad");
        // The toast text is the message from the failure reply, which has status 0.
        until(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auth.isFinishing());
        assertNull(Memory.remindString(Constants.PREF_TOKEN, null));
    }

    // Empty view, refresh lists the events, a tap stores one and home asks for its data.
    @Test
    public void chosenEventIsStoredAndScopesTheNextRequests() throws Exception {
        replies.put("login", user("u1", "Me"));
        replies.put("events", "[]");
        AuthActivity auth = login("me@ex.org", "pw1");
        until(auth::isFinishing);
        EventSelectActivity select = next(auth, EventSelectActivity.class);
        CustomRecyclerView list = (CustomRecyclerView) select.findViewById(R.id.event_list);
        // The first events reply is an empty array, so only the empty text shows before the
        // refresh.
        until(() -> list.getEmptyText().getVisibility() == View.VISIBLE);
        replies.put("events", "[{\"id\":\"e1\",\"title\":\"Expo\",\"start_at\":\"2017-03-05T10:00:00.000Z\"},"
                + "{\"id\":\"e2\",\"title\":\"Salon\",\"start_at\":\"2017-04-10T10:00:00.000Z\"}]");
        // Stubbed before the pick, so the main screen opened afterwards gets empty lists.
        replies.put("next_events", "[]");
        replies.put("questions", "[]");
        // onRefresh is called directly in place of a swipe gesture.
        select.onRefresh();
        RecyclerView rows = list.getRecyclerView();
        until(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 2);
        assertEquals("Salon", ((TextView) rows.getChildAt(1).findViewById(R.id.item_event_title)).getText().toString());
        // The start_at of e1, 10:00 UTC on 5 March 2017, is shown as a French long date.
        assertEquals("dimanche 5 mars 2017", ((TextView) rows.getChildAt(0).findViewById(R.id.item_event_date)).getText().toString());
        rows.getChildAt(1).performClick();
        // Checked without until, because the tap finishes the screen and stores the event
        // synchronously.
        assertTrue(select.isFinishing());
        assertEquals("e2", Memory.remindString(Constants.PREF_EVENT_ID, null));
        next(select, MainActivity.class);
        // request skips requests to other endpoints, so this only checks that the questions call
        // is scoped to e2.
        assertTrue(request("questions").contains("\"event_id\":\"e2\""));
    }
}
