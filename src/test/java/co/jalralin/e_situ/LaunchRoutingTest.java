/*
 * Checks the three routes SplashActivity takes. With no token it shows AuthActivity after at least
 * 1.5 s. With a token but no event it shows EventSelectActivity. With signIn's token and event it
 * starts MainActivity during setup. The delayed routes are awaited through isFinishing, and next()
 * then checks which activity was started.
 */
package co.jalralin.e_situ;

import android.app.Activity;

import co.jalralin.e_situ.ui.auth.AuthActivity;
import co.jalralin.e_situ.ui.auth.EventSelectActivity;
import co.jalralin.e_situ.ui.auth.SplashActivity;
import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.utils.Memory;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen routes by the stored token and event. */
public class LaunchRoutingTest extends AppTest {

    private Activity splashUntilItLeaves() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself when it routes, so polling isFinishing waits out its delay.
        until(splash::isFinishing);
        return splash;
    }

    @Test
    public void noTokenShowsLoginAfterTheSplash() throws Exception {
        long start = System.currentTimeMillis();
        Activity splash = splashUntilItLeaves();
        // With no token, the splash must stay for at least 1500 ms.
        assertTrue(System.currentTimeMillis() - start >= 1500);
        AuthActivity auth = next(splash, AuthActivity.class);
        assertNotNull(auth.findViewById(R.id.login));
    }

    @Test
    public void tokenWithoutEventShowsTheEventList() throws Exception {
        // Stores only the token, without an event. The event list then loads from the empty events
        // reply.
        Memory.rememberString(Constants.PREF_TOKEN, "tok-u1");
        replies.put("events", "[]");
        next(splashUntilItLeaves(), EventSelectActivity.class);
    }

    @Test
    public void tokenAndEventOpenHomeAtOnce() throws Exception {
        signIn();
        replies.put("next_events", "[]");
        replies.put("questions", "[]");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With both token and event, routing happens inside setup, so no polling is needed.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second read returns null, so exactly one activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
