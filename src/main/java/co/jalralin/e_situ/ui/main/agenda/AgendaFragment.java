/*
 * Shows one agenda day. newInstance puts the rows into the arguments and onCreate reads them back.
 * onCreateView binds the list and gives it an AgendaAdapter over those rows, with this fragment as
 * the row listener. When a row reports a tap through openNote, NoteActivity opens with that row's
 * id and title.
 */
package co.jalralin.e_situ.ui.main.agenda;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseFragment;
import co.jalralin.e_situ.rest.model.response.AgendaItem;
import co.jalralin.e_situ.ui.main.NoteActivity;
import co.jalralin.e_situ.ui.recycler.adapter.AgendaAdapter;
import co.jalralin.e_situ.ui.recycler.holder.AgendaVH;

import java.util.List;

import org.parceler.Parcels;

/**
 * One agenda page: the rows of a single day.
 */
public class AgendaFragment extends BaseFragment implements AgendaVH.AgendaListener {

    /**
     * Bundle key under which the Parceler-wrapped row list is stored in the arguments.
     */
    private static final String KEY_EVENTS = "key_events";

    @BindView(R.id.agenda_list)
    RecyclerView mAgendaList;

    /**
     * Stays null if the fragment was created without arguments, and then the adapter receives
     * null.
     */
    private List<AgendaItem.EventsBean> mEvents;

    /**
     * The rows travel in the arguments via Parceler so they are restored when the fragment is
     * recreated.
     */
    public static AgendaFragment newInstance(List<AgendaItem.EventsBean> events) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_EVENTS, Parcels.wrap(events));
        AgendaFragment fragment = new AgendaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unwraps the list put in by newInstance; the arguments survive recreation, so the
            // rows come back with them.
            mEvents = Parcels.unwrap(getArguments().getParcelable(KEY_EVENTS));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda, container, false);
        // The binding is kept in the inherited mUnbinder for later release.
        mUnbinder = ButterKnife.bind(this, view);

        mAgendaList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAgendaList.setAdapter(new AgendaAdapter(mEvents, this));

        return view;
    }

    @Override
    public void openNote(int position) {
        // A holder reports NO_POSITION when its row has no current adapter position, for example
        // while it is being removed, so such taps are ignored.
        if (position != RecyclerView.NO_POSITION) {
            // The position is used as an index into mEvents, the list the adapter was built from.
            AgendaItem.EventsBean row = mEvents.get(position);
            NoteActivity.start(getContext(), row.getId(), row.getTitle());
        }
    }
}
