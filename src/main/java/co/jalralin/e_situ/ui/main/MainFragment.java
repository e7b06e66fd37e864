/*
 * Shows the main screen: a pager of upcoming events with a dot indicator, a list of questions that
 * loads further pages as it is scrolled, and buttons that open selfies, the quiz and the question
 * form. MainFragmentPresenter does the fetching. Once its views are bound, this fragment attaches
 * to the presenter, asks for the featured events and the first page of questions, and is called
 * back through setupNextEvents and notifyList. The question adapter and scroll listener are
 * created once per fragment and reused when the view is recreated. The layout manager and item
 * spacing are made anew for each view.
 */
package co.jalralin.e_situ.ui.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseToolbarFragment;
import co.jalralin.e_situ.presenter.MainFragmentPresenter;
import co.jalralin.e_situ.rest.model.response.Event;
import co.jalralin.e_situ.ui.BasePagerAdapter;
import co.jalralin.e_situ.ui.main.photo.SelfiesActivity;
import co.jalralin.e_situ.ui.recycler.adapter.QuestionsAdapter;
import co.jalralin.e_situ.ui.widget.CirclePageIndicator;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.recycler.EndlessOnScrollListener;
import co.jalralin.e_situ.view.MainFragmentView;

import java.util.List;

public class MainFragment extends BaseToolbarFragment
        implements MainFragmentView, QuestionsAdapter.OnQuestionClickListener {

    @BindView(R.id.next_events) ViewPager mNextEventsPager;
    @BindView(R.id.next_events_indicator) CirclePageIndicator mNextEventsPagerIndicator;
    @BindView(R.id.questions) RecyclerView mRecycler;

    private BasePagerAdapter mNextEventsAdapter;
    private MainFragmentPresenter mPresenter;
    private QuestionsAdapter mQuestionsAdapter;
    private EndlessOnScrollListener mEndlessOnScrollListener;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so one presenter lasts across view
        // recreations; it is attached and detached with each view.
        mPresenter = new MainFragmentPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come first, because setupRecycler and the presenter callbacks use the bound
        // views.
        mUnbinder = ButterKnife.bind(this, root);
        // Attached before the two requests below so that their results have a view to report to.
        mPresenter.attachView(this);

        setupRecycler();
        mPresenter.getFeatureEvents();
        mPresenter.getFirstData();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Detached before super so that no presenter callback reaches views after the base class
        // tears the view down.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected void setupActionBar() {
        mToolbar.setTitle(" ");
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
    }

    private void setupRecycler() {
        // Kept across views so the loaded questions survive; only the RecyclerView it is attached
        // to is new.
        if (mQuestionsAdapter == null) {
            mQuestionsAdapter = new QuestionsAdapter(getContext(),
                    mPresenter.getQuestionItems(), this);
        }

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setAdapter(mQuestionsAdapter);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                // This gives 16 dp at the sides and 8 dp above and below each row, so two
                // neighbouring rows end up 16 dp apart (8 + 8), matching the side margin.
                int margin = Converter.dpToPx(getContext(), 16);
                outRect.left = margin;
                outRect.right = margin;
                outRect.top = margin / 2;
                outRect.bottom = margin / 2;
            }
        });

        // Reused for the same reason as the adapter; its page size is taken from the presenter so
        // that both use the same size.
        if (mEndlessOnScrollListener == null) {
            mEndlessOnScrollListener = new EndlessOnScrollListener() {
                @Override
                public void onLoadMore(int currentPage) {
                    addLoadMoreProgress(mQuestionsAdapter, mLayoutManager);
                    // The listener counts pages from 1 and the presenter from 0.
                    mPresenter.getData(currentPage - 1);
                }
            };
        }
        mEndlessOnScrollListener.setPageSize(mPresenter.getPageSize());
        mRecycler.addOnScrollListener(mEndlessOnScrollListener);
    }

    @Override
    public void setupNextEvents(List<Event> items) {
        // A fresh adapter on each call replaces whatever pages the pager showed before.
        mNextEventsAdapter = new BasePagerAdapter(getChildFragmentManager());
        // An empty list still produces one placeholder page, so the pager and indicator always
        // have a page.
        if (items.size() == 0) {
            Event event = new Event();
            event.setTitle("No futuere events");
            mNextEventsAdapter.addFragment(NextEventFragment.newInstance(event), "1");
        }
        else {
            // Page titles are 1-based positions: three events get the titles 1, 2 and 3.
            int position = 1;
            for (Event item : items) {
                mNextEventsAdapter.addFragment(NextEventFragment.newInstance(item),
                        String.valueOf(position++));
            }
        }

        mNextEventsPager.setAdapter(mNextEventsAdapter);
        // Keeps up to three pages on each side alive, so their countdowns keep running while off
        // screen.
        mNextEventsPager.setOffscreenPageLimit(3);
        mNextEventsPagerIndicator.setViewPager(mNextEventsPager);
    }

    @OnClick(R.id.selfies)
    void openSelfies() {
        startActivity(new Intent(getContext(), SelfiesActivity.class));
    }

    /**
     * Casts the host to MainActivity, so this fragment must live inside one or the click throws
     * ClassCastException.
     */
    @OnClick(R.id.new_quiz)
    void openQuiz() {
        ((MainActivity) mActivity).openQuiz();
    }

    @OnClick(R.id.send_questions)
    void openSendQuestion() {
        SendQuestionActivity.startActivity(getContext());
    }

    @Override
    public void notifyList() {
        // Drops the load-more progress added in onLoadMore, then redraws every row from the
        // adapter's data.
        removeLoadMoreProgress(mQuestionsAdapter, mLayoutManager);
        mQuestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeQuestion(String questionId) {
        mPresenter.likeQuestion(questionId);
    }
}
