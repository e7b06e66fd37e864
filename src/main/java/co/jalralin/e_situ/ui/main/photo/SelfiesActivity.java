/*
 * Shows a three-column, paged grid of selfies and opens a tapped one full screen. SelfiesPresenter
 * is created and attached in onCreate. It supplies the list the adapter shows, receives item
 * clicks directly, and reports back through notifyList, showRecyclerProgress and openSelfie.
 * Loading starts with getFirstData once the grid is ready, swipe refresh and the endless scroll
 * listener request further pages, and onDestroy removes click support and detaches the presenter.
 */
package co.jalralin.e_situ.ui.main.photo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.presenter.SelfiesPresenter;
import co.jalralin.e_situ.ui.recycler.adapter.SelfieAdapter;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;
import co.jalralin.e_situ.utils.SpaceItemDecoration;
import co.jalralin.e_situ.utils.recycler.EndlessOnScrollListener;
import co.jalralin.e_situ.utils.recycler.ItemClickSupport;
import co.jalralin.e_situ.view.SelfiesView;

public class SelfiesActivity extends BaseActivity implements SelfiesView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.selfies)
    CustomRecyclerView mRecycler;

    private SelfiesPresenter mPresenter;
    private SelfieAdapter mSelfieAdapter;
    private GridLayoutManager mLayoutManager;
    private EndlessOnScrollListener mEndlessOnScrollListener;

    public SelfiesActivity() { }

    @Override
    protected void onDestroy() {
        // Click support is removed before the presenter is detached, since the presenter is its
        // click listener.
        ItemClickSupport.removeFrom(mRecycler.getRecyclerView());

        mPresenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selfies);

        mUnbinder = ButterKnife.bind(this);

        mPresenter = new SelfiesPresenter();
        // Attached before setupRecycler, which reads the presenter's selfie list and page size.
        mPresenter.attachView(this);

        setupRecycler();
        initActionBar();

        // Called last, so the adapter exists when the first results trigger notifyList.
        mPresenter.getFirstData();
    }

    private void setupRecycler() {
        if (mSelfieAdapter == null)
            mSelfieAdapter = new SelfieAdapter(this, mPresenter.getSelfies());

        mLayoutManager = new GridLayoutManager(this, 3);

        mRecycler.setAdapter(mSelfieAdapter);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.addItemDecoration(new SpaceItemDecoration(3, 5, true));
        mRecycler.setOnRefreshListener(this);

        if (mEndlessOnScrollListener == null) {
            mEndlessOnScrollListener = new EndlessOnScrollListener() {
                @Override
                public void onLoadMore(int currentPage) {
                    addLoadMoreProgress(mSelfieAdapter, mLayoutManager);

                    // The listener's page number is lowered by one, so page 2 becomes request
                    // index 1.
                    mPresenter.getData(currentPage - 1);
                }
            };
        }
        mEndlessOnScrollListener.setPageSize(mPresenter.getPageSize());
        mRecycler.addOnScrollListener(mEndlessOnScrollListener);

        // Item clicks are handled by the presenter rather than by this activity.
        ItemClickSupport.addTo(mRecycler.getRecyclerView())
                .setOnItemClickListener(mPresenter);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(0);
    }

    /**
     * Listener SelfiesView.class
     */
    @Override
    public void notifyList() {
        // The load-more row is removed before the count, so it cannot mask an empty result.
        removeLoadMoreProgress(mSelfieAdapter, mLayoutManager);

        mRecycler.showList();
        mRecycler.setRefreshing(false);

        mSelfieAdapter.notifyDataSetChanged();

        if (mSelfieAdapter.getItemCount() == 0)
            mRecycler.showEmpty();
    }

    @Override
    public void openSelfie(String url) {
        PhotoActivity.startActivity(this, url);
    }

    @Override
    public void showRecyclerProgress() {
        mRecycler.showProgress();
    }
}
