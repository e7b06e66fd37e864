/*
 * Exercises list adapters and widgets directly, apart from the app's screens. It covers
 * QuestionsAdapter paging through EndlessOnScrollListener, its load-more row, question ages, and
 * ChatAdapter's time format and per-sender rows. Each test instance builds a plain Activity and a
 * FrameLayout parent. The text() helper uses these to create a holder for an item's view type,
 * bind the position and read one TextView, so rows can be checked without a laid-out list.
 */
package co.jalralin.e_situ;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.jalralin.e_situ.rest.model.response.MessageItem;
import co.jalralin.e_situ.rest.model.response.QuestionItem;
import co.jalralin.e_situ.ui.recycler.adapter.ChatAdapter;
import co.jalralin.e_situ.ui.recycler.adapter.LoadMoreAdapter;
import co.jalralin.e_situ.ui.recycler.adapter.QuestionsAdapter;
import co.jalralin.e_situ.ui.recycler.holder.LoadMoreViewHolder;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;
import co.jalralin.e_situ.ui.widget.QuizVariantsView;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.recycler.EndlessOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class ListRulesTest extends AppTest {

    /**
     * Field initialisers run once per test instance, so each test gets a fresh activity and
     * parent.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * Parses one question whose time field is the given text, so ages can be set per item.
     */
    private static QuestionItem question(String time) {
        return Converter.parseJson("{\"id\":\"q\",\"text\":\"Why?\",\"time\":\"" + time
                + "\",\"user\":{\"name\":\"Ann\",\"avatar\":{\"preview\":\"http://127.0.0.1:1/a.png\"}}}", QuestionItem.class);
    }

    private static List<QuestionItem> questions(int n) {
        List<QuestionItem> list = new ArrayList<>();
        // The time "x" cannot be parsed. Only the item count matters to these tests.
        for (int i = 0; i < n; i++) list.add(question("x"));
        return list;
    }

    private static String text(RecyclerView.Adapter a, FrameLayout parent, int position, int id) {
        RecyclerView.ViewHolder h = a.createViewHolder(parent, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    // Rule: onLoadMore asks for page 2, then page 3 only after the item count grew.
    @Test
    public void endlessScrollPaging() throws Exception {
        // Records each page number that onLoadMore asks for, in order.
        List<Integer> pages = new ArrayList<>();
        List<QuestionItem> data = questions(20);
        QuestionsAdapter adapter = new QuestionsAdapter(activity, data, id -> {});
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        EndlessOnScrollListener endless = new EndlessOnScrollListener() {
            @Override
            public void onLoadMore(int page) {
                pages.add(page);
            }
        };
        rv.addOnScrollListener(endless);
        activity.setContentView(rv);
        until(() -> rv.getChildCount() > 0);
        // Scrolling far past the last of 20 rows triggers page 2 exactly once.
        rv.scrollBy(0, 100000);
        assertEquals(Arrays.asList(2), pages);
        // A small scroll back and forth, with no new items, must not ask again.
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100);
        assertEquals(Arrays.asList(2), pages);
        // Adds 20 items and waits for layout to finish. Reaching the new end then asks for page 3.
        data.addAll(questions(20));
        adapter.notifyDataSetChanged();
        until(() -> !rv.isLayoutRequested());
        rv.scrollBy(0, 100000);
        assertEquals(Arrays.asList(2, 3), pages);
        data.addAll(questions(20));
        adapter.notifyDataSetChanged();
        until(() -> !rv.isLayoutRequested());
        rv.scrollBy(0, -100000);
        // After reset and with the list emptied, a zero scroll must request nothing, so the pages
        // stay [2, 3].
        endless.reset();
        data.clear();
        adapter.notifyDataSetChanged();
        endless.onScrolled(rv, 0, 0);
        assertEquals(Arrays.asList(2, 3), pages);
    }

    // Rule: the list and answer widgets built in code work as the inflated ones do.
    @Test
    public void widgetsBuiltInCode() {
        // Built without XML attributes, the list must still hold the adapter it is given.
        CustomRecyclerView list = new CustomRecyclerView(activity);
        QuestionsAdapter a = new QuestionsAdapter(activity, questions(1), id -> {});
        list.setAdapter(a);
        assertSame(a, list.getAdapter());
        assertEquals(LinearLayout.VERTICAL, new QuizVariantsView(activity).getOrientation());
    }

    // Rule: LoadMoreAdapter appends one VIEW_LOAD_MORE row at the end while appending.
    @Test
    public void loadMoreRow() {
        QuestionsAdapter a = new QuestionsAdapter(activity, questions(3), id -> {});
        assertEquals(3, a.getItemCount());
        // An ordinary question row reports view type 0.
        assertEquals(0, a.getItemViewType(2));
        // While appending, one VIEW_LOAD_MORE row follows the last item. For example, 3 items give
        // a count of 4, with the extra row at position 3.
        a.setIsAppending(true);
        assertEquals(4, a.getItemCount());
        assertEquals(0, a.getItemViewType(2));
        assertEquals(LoadMoreAdapter.VIEW_LOAD_MORE, a.getItemViewType(3));
        RecyclerView.ViewHolder h = a.createViewHolder(parent, LoadMoreAdapter.VIEW_LOAD_MORE);
        assertEquals(LoadMoreViewHolder.class, h.getClass());
        // Binding the load-more row must not throw. Turning appending off then drops the count
        // back to 3.
        a.bindViewHolder(h, 3);
        a.setIsAppending(false);
        assertEquals(3, a.getItemCount());
    }

    // Rule: a question's age shows its largest unit, "< 1 min" under a minute, nothing when unparseable.
    @Test
    public void questionAge() {
        // Writes the times in the ISO form in GMT, so the ages do not depend on the device zone.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = System.currentTimeMillis(), min = 60000;
        List<QuestionItem> data = new ArrayList<>();
        // Only the largest unit is shown. 2 days 5 h becomes "2 j", 3 h 10 min becomes "3 h", 1
        // min 1 s becomes "1 min", and 20 s becomes "< 1 min".
        for (long ago : new long[]{(2 * 24 * 60 + 5 * 60) * min, (3 * 60 + 10) * min, min + 1000, 20000})
            data.add(question(iso.format(new Date(now - ago))));
        // This time lacks the T, the seconds and the Z, so parsing fails and the age is empty.
        data.add(question("2017-03-05 14:07"));
        QuestionsAdapter a = new QuestionsAdapter(activity, data, id -> {});
        String[] expected = {"2 j", "3 h", "1 min", "< 1 min", ""};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], text(a, parent, i, R.id.question_time_past));
    }

    // Rule: chat times show as dd/MM/yyyy HH'h'mm in the device zone, "" when unparseable; rows split by sender.
    @Test
    public void chatMessageTime() {
        signIn();
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so 20:07 UTC on 5 March shows as 01:37 on the next day,
        // "06/03/2017 01h37".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            List<MessageItem> data = Arrays.asList(
                    new MessageItem().setSender("u1").setText("hi").setTime("2017-03-05T20:07:00.000Z"),
                    new MessageItem().setSender("u2").setText("yo").setTime("5 mars"));
            ChatAdapter a = new ChatAdapter(activity, data, "", "");
            assertEquals("06/03/2017 01h37", text(a, parent, 0, R.id.message_time));
            assertEquals("", text(a, parent, 1, R.id.message_time));
            // Message 0 comes from u1, the signed-in user here. Its row therefore shows the own
            // avatar and hides the contact avatar.
            RecyclerView.ViewHolder mine = a.createViewHolder(parent, a.getItemViewType(0));
            a.bindViewHolder(mine, 0);
            assertEquals(View.VISIBLE, mine.itemView.findViewById(R.id.message_my_avatar).getVisibility());
            assertEquals(View.GONE, mine.itemView.findViewById(R.id.message_contact_avatar).getVisibility());
            RecyclerView.ViewHolder theirs = a.createViewHolder(parent, a.getItemViewType(1));
            a.bindViewHolder(theirs, 1);
            assertEquals(View.VISIBLE, theirs.itemView.findViewById(R.id.message_contact_avatar).getVisibility());
        } finally {
            // Restores the default zone, so later tests keep their own time zone.
            TimeZone.setDefault(zone);
        }
    }
}
