/*
 * Shows a searchable, paged contact list and sends taps on a contact to its profile, agenda or
 * chat screens. ContactsPresenter is created once per fragment in onCreate. It is attached to each
 * new view in onCreateView and detached in onDestroyView, so it lives across view recreation, as
 * do the adapter and scroll listener. Loads come from getFirstData, the Enter key in the search
 * box, swipe refresh or the endless scroll listener, and every path except getFirstData passes the
 * current search text. The presenter answers through notifyList or showRecyclerProgress.
 */
package co.jalralin.e_situ.ui.main.contact;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseToolbarFragment;
import co.jalralin.e_situ.presenter.ContactsPresenter;
import co.jalralin.e_situ.rest.model.response.ContactItem;
import co.jalralin.e_situ.ui.main.ChatActivity;
import co.jalralin.e_situ.ui.main.agenda.AgendaActivity;
import co.jalralin.e_situ.ui.recycler.adapter.ContactAdapter;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.recycler.EndlessOnScrollListener;
import co.jalralin.e_situ.view.ContactsView;

public class ContactsFragment extends BaseToolbarFragment implements ContactsView, ContactAdapter.OnContactClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.contacts_search)
    EditText mSearchView;
    @BindView(R.id.contacts)
    CustomRecyclerView mContactsRecycler;

    /**
     * Created in onCreate rather than onCreateView, so its contact list survives while the view is
     * destroyed and rebuilt.
     */
    private ContactsPresenter mPresenter;
    /**
     * Built once and kept across view recreation; it shows the presenter's own list, so notifyList
     * only has to signal a change.
     */
    private ContactAdapter mContactsAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Kept across view recreation, so its paging state carries over to the new recycler.
     */
    private EndlessOnScrollListener mEndlessOnScrollListener;

    public ContactsFragment() { }

    @Override
    protected void setupActionBar() {
        mToolbar.setTitle(R.string.contacts);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new ContactsPresenter();
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        // Attached before setupRecycler and getFirstData, both of which read from the presenter.
        mPresenter.attachView(this);

        // Only an Enter press-down is consumed; every other key event returns false so the
        // EditText still receives typing.
        mSearchView.setOnKeyListener((v, keyCode, event) -> {
            boolean handled = false;

            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // A new search restarts at page 0 with the text currently in the box.
                mPresenter.getData(0, mSearchView.getText().toString());

                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                handled = true;
            }

            return handled;
        });

        setupRecycler();

        // Runs after setupRecycler so the adapter and scroll listener exist when results arrive.
        mPresenter.getFirstData();

        return view;
    }

    private void setupRecycler() {
        // The null check keeps the first adapter, so a rebuilt view reuses it with the same
        // backing list.
        if (mContactsAdapter == null)
            mContactsAdapter = new ContactAdapter(getContext(), mPresenter.getContacts(), this);

        mLayoutManager = new LinearLayoutManager(getActivity());

        mContactsRecycler.setAdapter(mContactsAdapter);
        mContactsRecycler.setLayoutManager(mLayoutManager);
        mContactsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 16 dp on each side and 8 dp above and below every item, so two neighbouring
                // items end up 16 dp apart, matching the side margins.
                int itemOffset = Converter.dpToPx(getContext(), 16);

                outRect.left = itemOffset;
                outRect.right = itemOffset;

                outRect.top = itemOffset / 2;
                outRect.bottom = itemOffset / 2;
            }
        });
        mContactsRecycler.setOnRefreshListener(this);

        if (mEndlessOnScrollListener == null) {
            mEndlessOnScrollListener = new EndlessOnScrollListener() {
                @Override
                public void onLoadMore(int currentPage) {
                    addLoadMoreProgress(mContactsAdapter, mLayoutManager);

                    // The listener's page number is lowered by one before the request, so page 2
                    // asks the presenter for index 1. The query is read at scroll time, so it is
                    // whatever the box holds then, not necessarily the last submitted search.
                    mPresenter.getData(currentPage - 1, mSearchView.getText().toString());
                }
            };
        }
        // The page size comes from the presenter, so the listener and the requests it triggers use
        // the same size.
        mEndlessOnScrollListener.setPageSize(mPresenter.getPageSize());
        mContactsRecycler.addOnScrollListener(mEndlessOnScrollListener);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 0 with the current search text, the same request as pressing
        // Enter.
        mPresenter.getData(0, mSearchView.getText().toString());
    }

    /**
     * Listener ContactsView.class
     */
    @Override
    public void notifyList() {
        // The load-more progress row is removed first, so it is neither shown nor counted in the
        // empty check below.
        removeLoadMoreProgress(mContactsAdapter, mLayoutManager);

        mContactsRecycler.showList();
        mContactsRecycler.setRefreshing(false);

        mContactsAdapter.notifyDataSetChanged();

        // showList has already run, so an empty result swaps the list for the empty state.
        if (mContactsAdapter.getItemCount() == 0)
            mContactsRecycler.showEmpty();
    }

    @Override
    public void showRecyclerProgress() {
        mContactsRecycler.showProgress();
    }

    /**
     * Listener ContactAdapter.class
     */
    @Override
    public void onViewContactProfile(ContactItem contact) {
        ContactActivity.startActivity(getContext(), contact);
    }

    @Override
    public void onViewContactAgenda(String contactId) {
        AgendaActivity.startActivity(getContext(), contactId);
    }

    @Override
    public void onSendMessage(String contactId, String avatarUrl) {
        ChatActivity.startActivity(getContext(), contactId, avatarUrl);
    }
}
