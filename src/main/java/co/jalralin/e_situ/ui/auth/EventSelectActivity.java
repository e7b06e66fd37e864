/*
 * Shows the events in a refreshable list and, on a tap, stores the chosen event and opens the main
 * screen. onCreate binds views, shows progress, wires refresh and item clicks, then attaches an
 * EventsPresenter and asks it for events. The presenter answers through gotEvents, which replaces
 * the adapter and shows either the list or an empty state. A click reads the event from the
 * presenter's own list at the same position, so that list and the adapter must keep the same
 * order. The presenter is detached in onDestroy.
 */
package co.jalralin.e_situ.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.presenter.EventsPresenter;
import co.jalralin.e_situ.rest.model.response.Event;
import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.ui.recycler.adapter.EventsAdapter;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.Memory;
import co.jalralin.e_situ.utils.SpaceItemDecoration;
import co.jalralin.e_situ.utils.recycler.ItemClickSupport;
import co.jalralin.e_situ.view.EventsView;

import java.util.List;

/**
 * Activity for Event select screen.
 */
public class EventSelectActivity extends BaseActivity implements EventsView,
        ItemClickSupport.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private EventsPresenter mPresenter;

    @BindView(R.id.event_list)
    CustomRecyclerView mEventList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_select);
        mUnbinder = ButterKnife.bind(this);

        mEventList.setLayoutManager(new LinearLayoutManager(this));
        // The progress state stays until the first gotEvents call swaps in the list or the empty
        // view.
        mEventList.showProgress();
        mEventList.setOnRefreshListener(this);

        // Puts a 16 dp gap between items, converted to pixels for this screen's density.
        mEventList.addItemDecoration(new SpaceItemDecoration(Converter.dpToPx(this, 16), true));
        ItemClickSupport.addTo(mEventList.getRecyclerView())
                .setOnItemClickListener(this);

        mPresenter = new EventsPresenter();
        // The view is attached before the request, so the reply has somewhere to go.
        mPresenter.attachView(this);
        mPresenter.getEventsList();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Callback for presenter to set got data.
     */
    @Override
    public void gotEvents(List<Event> events) {
        // Stops the refresh spinner after the first load and after each pull to refresh alike.
        mEventList.setRefreshing(false);
        // Each result builds a fresh adapter rather than updating the old one.
        EventsAdapter adapter = new EventsAdapter(events);
        mEventList.setAdapter(adapter);
        // An empty result shows the empty state instead of a blank list.
        if (events.size() > 0) {
            mEventList.showList();
        } else {
            mEventList.showEmpty();
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Skips negative positions, such as -1 for an item that has already left the adapter.
        if (position >= 0) {
            Event event = mPresenter.getEvents().get(position);

            // Stores the whole event and its id; SplashActivity later reads the stored event to
            // skip this screen.
            Memory.rememberObject(Constants.PREF_EVENT, event);
            Memory.rememberString(Constants.PREF_EVENT_ID, event.getId());

            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen, so Back from the main screen does not return here.
            finish();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getEventsList();
    }
}
