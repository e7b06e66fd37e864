package co.jalralin.e_situ;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.utils.Memory;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against a local HTTP server whose replies are set per endpoint; the setting
 * esitu.api.url points the app's Retrofit client at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MockWebServer server;
    /** Endpoint name -> JSON payload of "items" (a reply with status 1). */
    protected final Map<String, String> replies = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The endpoint is the path after /api/, e.g. "/api/login" gives "login".
                String endpoint = request.getPath().substring("/api/".length());
                String reply = replies.get(endpoint);
                // A reply that already starts with {"result" (see failure()) is sent as is.
                // Anything else is wrapped by ok(). An endpoint with no reply set answers with
                // items null.
                return new MockResponse().setBody(reply != null && reply.startsWith("{\"result\"")
                        ? reply : ok(reply == null ? "null" : reply));
            }
        });
        server.start();
        // Each test's server has a new port, so the property is set again before the client is
        // built.
        System.setProperty("esitu.api.url", server.url("/api/").toString());
        // The DataManager singleton is cleared, so the next use builds a client against this
        // server instead of the previous test's.
        Field instance = DataManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected static String ok(String items) {
        return "{\"id\":0,\"result\":{\"status\":1,\"message\":\"ok\",\"data\":{\"items\":" + items + ",\"error\":[]}}}";
    }

    protected static String failure(String message) {
        // Status 0 with the message both at top level and in the error list.
        return "{\"result\":{\"status\":0,\"message\":\"" + message + "\",\"data\":{\"items\":null,\"error\":[{\"message\":\"" + message + "\"}]}}}";
    }

    protected static String user(String id, String name) {
        // Avatar preview and full are the same URL. url_ln is empty and url_tw is set, which the
        // profile test relies on.
        return "{\"id\":\"" + id + "\",\"token\":\"tok-" + id + "\",\"name\":\"" + name + "\",\"avatar\":{\"preview\":\"http://127.0.0.1:1/" + id + ".png\",\"full\":\"http://127.0.0.1:1/" + id + ".png\"},"
                + "\"phone\":\"+331234\",\"email\":\"" + id + "@ex.org\",\"location\":\"Paris\",\"description\":\"Speaker\",\"url_ln\":\"\",\"url_tw\":\"http://tw/" + id + "\"}";
    }

    /** A signed-in user "u1" who chose event "e1". */
    protected static void signIn() {
        Memory.rememberString(Constants.PREF_TOKEN, "tok-u1");
        Memory.rememberString(Constants.PREF_MY_USER_ID, "u1");
        Memory.rememberString(Constants.PREF_USER, user("u1", "Me"));
        Memory.rememberString(Constants.PREF_EVENT, "{\"id\":\"e1\",\"title\":\"Expo\"}");
        Memory.rememberString(Constants.PREF_EVENT_ID, "e1");
        Memory.rememberString(Constants.PREF_PUSH_TOKEN, "push");
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void until(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 10 ms, about 5 s, before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Runs the main looper for a while, so replies that should change nothing have arrived. */
    protected static void settle() throws Exception {
        // About 300 ms with no exit condition; used only to show that nothing happens.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The body of the next request to the endpoint, skipping others. */
    protected String request(String endpoint) throws Exception {
        // Each wait lasts up to 5 s. Requests to other endpoints are consumed here and lost to
        // later calls.
        for (RecordedRequest r; (r = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().equals("/api/" + endpoint)) return r.getBody().readUtf8();
        }
        fail("no request to " + endpoint);
        return null;
    }

    /** A tap on the settled screen, then what it posted runs; ButterKnife's static debounce flag is re-armed first, as time between taps would. */
    protected static void click(View view) throws Exception {
        // The flag is private and static, hence reflection with a null target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    /** Starts the activity that the given one asked for. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but got " + intent);
        }
        // setup() runs through resume, so views and first requests exist on return.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
