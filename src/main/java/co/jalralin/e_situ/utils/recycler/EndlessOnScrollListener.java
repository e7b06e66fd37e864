package co.jalralin.e_situ.utils.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Recycler view endless scroll helper
 */
public abstract class EndlessOnScrollListener extends RecyclerView.OnScrollListener {

    // flag if loading
    private boolean mLoading;
    private int mVisibleThreshold;
    private int mCurrentPage;
    private int mPageSize;

    // pointers to positions and number of items
    private int mFirstVisibleItem,
            mTotalItemCount,
            mVisibleItemCount,
            mPreviousTotal = 0;

    /**
     * constructor
     */
    public EndlessOnScrollListener() {
        mVisibleThreshold = 5;
        mCurrentPage = 1;
        mPageSize = 10;
        // Starts in the loading state because page 1 is loaded elsewhere, so scrolling before the
        // first items arrive does not request page 2.
        mLoading = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean isLinear = layoutManager instanceof LinearLayoutManager;

        // get count of visible items
        mVisibleItemCount = recyclerView.getChildCount();
        // get total number of items
        mTotalItemCount = layoutManager.getItemCount();

        Log.d("Endless", mTotalItemCount + " " + mPreviousTotal + " " + mLoading);

        // get first visible item
        if(isLinear) {
            mFirstVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        } else {
            // Any manager that is not linear is cast to GridLayoutManager. Other layout managers
            // throw ClassCastException here.
            mFirstVisibleItem = ((GridLayoutManager)layoutManager).findFirstVisibleItemPosition();
        }

        // if loading, but total is bigger than previous then done loading
        if(mLoading && (mTotalItemCount > mPreviousTotal)) {
            mLoading = false;
            mPreviousTotal = mTotalItemCount;
        }
        // check if threshold reached
        if(!mLoading && ((mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + mVisibleThreshold)) ) {
            // increment current page
            mCurrentPage++;
            // call loader
            onLoadMore(mCurrentPage);

            // Set after the callback so the repeated scroll events that follow do not ask for the
            // same page twice.
            mLoading = true;
        }
    }

    /**
     * abstract method to be implemented by sublcasses to trigger page loading
     * @param current_page page number to load
     */
    public abstract void onLoadMore(int current_page);

    /**
     * resets to beginning
     */
    public void reset() {
        // Back in the loading state, as at start: scrolling resumes only once the count grows past
        // zero, so page 2 is not asked for before page 1 is reloaded.
        mCurrentPage = 1;
        mPreviousTotal = 0;
        mLoading = true;
    }

    /**
     * gets page size
     * @return int page size
     */
    public int getPageSize() {
        return mPageSize;
    }

    /**
     * sets page size
     * @param _page_size int page size to set
     */
    public void setPageSize(int _page_size) {
        mPageSize = _page_size;
    }
}
