/*
 * Combines a RecyclerView, a circular progress indicator and an empty-state message in one frame,
 * with the list and the message each wrapped in its own SwipeRefreshLayout. showProgress, showList
 * and showEmpty switch between the three states by setting visibility and enabling only the
 * refresh layout that is on screen. Most other methods forward straight to the inner RecyclerView.
 * The two refresh layouts share one listener and one refreshing flag, so a pull on either runs the
 * same callback.
 */
package co.jalralin.e_situ.ui.widget;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.ui.widget.progress.CircularProgressView;

public class CustomRecyclerView extends FrameLayout {

    private RecyclerView mRecyclerView;
    private CircularProgressView mProgressView;
    private SwipeRefreshLayout mListRefreshLayout, mTextRefreshLayout;
    private TextView mEmptyText;

    /**
     * Limits an int annotated with it to the three View visibility constants, checked by lint.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    public @interface Visibility {
    }

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_custom_recycler_view, this, true);
        // Children are read by position, so the layout must keep this order: list refresh layout,
        // progress view, text refresh layout. Index 1 is read inside each refresh layout because
        // SwipeRefreshLayout adds its own spinner view as its first child.
        mListRefreshLayout = (SwipeRefreshLayout) getChildAt(0);
        mRecyclerView = (RecyclerView) mListRefreshLayout.getChildAt(1);
        mProgressView = (CircularProgressView) getChildAt(1);
        mTextRefreshLayout = (SwipeRefreshLayout) getChildAt(2);
        mEmptyText = (TextView) mTextRefreshLayout.getChildAt(1);
        mEmptyText.setMovementMethod(new ScrollingMovementMethod());
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Unlike addOnScrollListener, this fills the RecyclerView's single legacy listener slot,
     * replacing any listener set the same way.
     */
    @Deprecated
    public void setOnScrollListener(RecyclerView.OnScrollListener l) {
        mRecyclerView.setOnScrollListener(l);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener l) {
        mRecyclerView.addOnScrollListener(l);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener l) {
        mRecyclerView.removeOnScrollListener(l);
    }

    public void setEmptyText(@StringRes int resId) {
        mEmptyText.setText(resId);
    }

    public void setEmptyText(@NonNull String text) {
        mEmptyText.setText(text);
    }

    public TextView getEmptyText() {
        return mEmptyText;
    }

    /**
     * Hides both content views and disables both pull gestures, so no refresh can start while
     * loading.
     */
    public void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mListRefreshLayout.setEnabled(false);
        mTextRefreshLayout.setEnabled(false);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.removeItemDecoration(decor);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public void removeOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecyclerView.removeOnItemTouchListener(listener);
    }

    public void swapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        mRecyclerView.swapAdapter(adapter, removeAndRecycleExistingViews);
    }

    /**
     * bringToFront moves the list to the end of its parent's children so it draws above its
     * sibling. The text layout is disabled, so only a pull on the list works.
     */
    public void showList() {
        mRecyclerView.bringToFront();
        mProgressView.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mListRefreshLayout.setEnabled(true);
        mTextRefreshLayout.setEnabled(false);
    }

    /**
     * Same as showList() but the list's pull gesture is on only when isSwipeEnabled is true.
     */
    public void showList(boolean isSwipeEnabled) {
        mRecyclerView.bringToFront();
        mProgressView.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mListRefreshLayout.setEnabled(isSwipeEnabled);
        mTextRefreshLayout.setEnabled(false);
    }

    /**
     * Mirror of showList for the message: the message is brought to the front and only the text
     * refresh layout accepts pulls, so a refresh can still start from an empty screen.
     */
    public void showEmpty() {
        mEmptyText.bringToFront();
        mProgressView.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mListRefreshLayout.setEnabled(false);
        mTextRefreshLayout.setEnabled(true);
    }

    /**
     * As showEmpty() but the message's pull works only when isSwipeEnabled is true.
     */
    public void showEmpty(boolean isSwipeEnabled) {
        mEmptyText.bringToFront();
        mProgressView.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mListRefreshLayout.setEnabled(false);
        mTextRefreshLayout.setEnabled(isSwipeEnabled);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public boolean isRefreshing() {
        return mListRefreshLayout.isRefreshing() || mTextRefreshLayout.isRefreshing();
    }

    /**
     * Sets both layouts, so the spinner state carries over when the view switches between list and
     * empty.
     */
    public void setRefreshing(boolean refreshing) {
        mListRefreshLayout.setRefreshing(refreshing);
        mTextRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Overrides what the last show call set, affecting both layouts at once, including the hidden
     * one.
     */
    public void setRefreshingEnabled(boolean enabled) {
        mListRefreshLayout.setEnabled(enabled);
        mTextRefreshLayout.setEnabled(enabled);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        mListRefreshLayout.setOnRefreshListener(onRefreshListener);
        mTextRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

}
