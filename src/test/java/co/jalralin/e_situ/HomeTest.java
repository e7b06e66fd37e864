/*
 * Drives the home screen of MainActivity under Robolectric with canned backend replies. Each test
 * sets the JSON for the next_events or questions call, builds the activity, and polls with until()
 * for the pager or list to fill before it reads the bound TextViews. Start times and question
 * times come from iso() relative to the current clock, so countdowns and ages are checked against
 * ranges or prefixes. The pager test keeps its ActivityController so it can tear the screen down,
 * then scans thread stacks until no TimeTickTask frame remains.
 */
package co.jalralin.e_situ;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.jalralin.e_situ.ui.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen's next-events pager and questions list. */
public class HomeTest extends AppTest {

    /**
     * Runs before each test. It signs in, so requests carry event e1, and it sets both lists to
     * empty so each test fills only the one it checks.
     */
    @Before
    public void signedIn() {
        signIn();
        replies.put("questions", "[]");
        replies.put("next_events", "[]");
    }

    /**
     * Formats the current time plus offsetMs in GMT with the app's ISO pattern. For example,
     * iso(3000) is three seconds ahead and iso(3600_000) one hour ahead; a negative offset gives a
     * past time.
     */
    private static String iso(long offsetMs) {
        SimpleDateFormat f = new SimpleDateFormat(Constants.ISO_DATE);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(System.currentTimeMillis() + offsetMs));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Kept so the countdown test can pause, stop and destroy the same activity it built.
     */
    private ActivityController<MainActivity> home;

    private ViewPager pagerWithPages(int count) throws Exception {
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class)).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.next_events);
        // The events arrive asynchronously, so this polls until the adapter is set and the pager
        // holds exactly count children.
        until(() -> pager.getAdapter() != null && pager.getChildCount() == count);
        return pager;
    }

    private static View page(ViewPager pager, int position) {
        // Reads the view of the fragment that the FragmentPagerAdapter's getItem returns for that
        // position.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Walks every live thread's stack and returns true while any frame's class name ends in
     * TimeTickTask, that is, while a countdown task is still running.
     */
    private static boolean countdownRuns() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().endsWith("TimeTickTask")) return true;
        return false;
    }

    // One page per upcoming event with its title and a countdown, zero text without a start
    // or with an unreadable one; countdowns stop with the screen.
    @Test
    public void nextEventsGetAPageAndACountdownEach() throws Exception {
        // Covers each countdown case. n1 starts in 3 s, n2 has no start_at, n3 has the unreadable
        // "soon", and n4 starts in one hour.
        replies.put("next_events", "[{\"id\":\"n1\",\"title\":\"Keynote\",\"start_at\":\"" + iso(3000) + "\"},"
                + "{\"id\":\"n2\",\"title\":\"Lunch\"},{\"id\":\"n3\",\"title\":\"Gala\",\"start_at\":\"soon\"},"
                + "{\"id\":\"n4\",\"title\":\"Close\",\"start_at\":\"" + iso(3600_000) + "\"}]");
        ViewPager pager = pagerWithPages(4);
        assertTrue(request("next_events").contains("\"event_id\":\"e1\""));
        View first = page(pager, 0);
        assertEquals("Keynote", text(first, R.id.next_event_title));
        // Polls because the countdown ticks. A start 3 s away can only read 0 to 3 seconds.
        until(() -> text(first, R.id.next_event_time_left).matches("0j'0h'0m'[0-3]s"));
        assertEquals("Lunch", text(page(pager, 1), R.id.next_event_title));
        assertEquals("0j'0h'0m'0s", text(page(pager, 1), R.id.next_event_time_left));
        // One hour ahead, less the elapsed time, reads 0 days, 0 hours and 59 minutes once a tick
        // has landed.
        until(() -> text(page(pager, 3), R.id.next_event_time_left).startsWith("0j'0h'59m"));
        assertEquals("0j'0h'0m'0s", text(page(pager, 2), R.id.next_event_time_left));
        // Destroying the screen must end every tick task. until() polls because the threads may
        // exit after destroy returns.
        home.pause().stop().destroy();
        until(() -> !countdownRuns());
    }

    // Without upcoming events one placeholder page is shown.
    @Test
    public void noNextEventsShowOnePlaceholderPage() throws Exception {
        // With the empty next_events reply from setup, the pager still holds one page.
        ViewPager pager = pagerWithPages(1);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("No futuere events", text(page(pager, 0), R.id.next_event_title));
        assertEquals("0j'0h'0m'0s", text(page(pager, 0), R.id.next_event_time_left));
    }

    /**
     * Builds count question objects with ids q<from> up to q<from+count-1>. Each time is 2 h 1 min
     * in the past, so the age column reads "2 h".
     */
    private static String questions(int from, int count) {
        StringBuilder b = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            b.append(i > from ? "," : "").append("{\"id\":\"q").append(i).append("\",\"text\":\"Question ").append(i)
                    .append("\",\"time\":\"").append(iso(-2 * 3600_000L - 60_000)).append("\",\"user\":").append(user("a" + i, "Ann")).append("}");
        }
        return b.append("]").toString();
    }

    // Questions shown with author and age, the heart likes, scrolling to the end asks for offset 20.
    @Test
    public void questionsShowLikeAndLoadTheSecondPage() throws Exception {
        // Twenty items, the same size as the limit 20 that the second request carries.
        replies.put("questions", questions(0, 20));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.questions);
        until(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Ann", text(row, R.id.question_user_name));
        assertEquals("Question 0", text(row, R.id.question_question));
        assertEquals("2 h", text(row, R.id.question_time_past));
        // Likes q0. The like_question request is checked after the second load.
        row.findViewById(R.id.question_like).performClick();
        // The next reply is swapped in before the scroll, so the load triggered near position 19
        // returns q20 to q24 and the count reaches 25.
        replies.put("questions", questions(20, 5));
        list.scrollToPosition(19);
        until(() -> list.getAdapter().getItemCount() >= 25);
        // Successive request("questions") calls give the recorded bodies in order: first the
        // initial load at offset 0, then the paged load.
        assertTrue(request("questions").contains("\"offset\":0"));
        assertTrue(request("like_question").contains("\"q0\""));
        String second = request("questions");
        assertTrue(second, second.contains("\"limit\":20,\"offset\":20"));
        list.scrollToPosition(20);
        // Position 20 is bound only once it has scrolled into view, so this waits for its holder.
        until(() -> list.findViewHolderForAdapterPosition(20) != null);
        assertEquals("Question 20", text(list.findViewHolderForAdapterPosition(20).itemView, R.id.question_question));
    }
}
