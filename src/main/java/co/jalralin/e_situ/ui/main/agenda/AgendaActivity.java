/*
 * Shows one contact's agenda as a swipeable pager with one page per agenda item, with a title and
 * left and right arrows that follow the current page. The contact id comes in as an intent extra
 * and is handed to an AgendaPresenter, which is asked for the agenda on every onStart and answers
 * through gotAgenda. gotAgenda rebuilds the adapter pages and attaches the adapter to the pager.
 * Swipes (onPageSelected) and arrow taps both end in updateArrows, so the arrow state always
 * matches the current page.
 */
package co.jalralin.e_situ.ui.main.agenda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.presenter.AgendaPresenter;
import co.jalralin.e_situ.rest.model.response.AgendaItem;
import co.jalralin.e_situ.ui.pager.AgendaPagerAdapter;
import co.jalralin.e_situ.view.AgendaView;

import java.util.ArrayList;

public class AgendaActivity extends BaseActivity implements AgendaView, ViewPager.OnPageChangeListener {

    /**
     * Extra key shared by startActivity, which writes the id, and onCreate, which reads it back.
     */
    private static final String KEY_CONTACT_ID = "contact_id";

    @BindView(R.id.agenda_pager)
    ViewPager mPager;
    @BindView(R.id.agenda_title)
    TextView mTitleView;
    @BindView(R.id.agenda_right_btn)
    ImageView mRightBtn;
    @BindView(R.id.agenda_left_btn)
    ImageButton mLeftBtn;

    private AgendaPagerAdapter mAdapter;

    private AgendaPresenter mPresenter;

    public static void startActivity(Context context, String contactId){
        context.startActivity(new Intent(context, AgendaActivity.class).putExtra(KEY_CONTACT_ID, contactId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        // Views must be bound before anything below touches mPager; the returned Unbinder is kept
        // in the mUnbinder field inherited from BaseActivity.
        mUnbinder = ButterKnife.bind(this);

        String contactId = getIntent().getStringExtra(KEY_CONTACT_ID);
        // If the activity was started without the extra, contactId is null and is passed on to the
        // presenter as is.
        mPresenter = new AgendaPresenter(contactId);
        mPresenter.attachView(this);


        initActionBar();
        // The adapter starts empty and is only attached to the pager once gotAgenda has filled it.
        mAdapter = new AgendaPagerAdapter(getSupportFragmentManager());

        mPager.addOnPageChangeListener(this);
        updateArrows();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the agenda is requested on every start, returning to this screen reloads it;
        // gotAgenda clears the old pages first, so repeated results do not pile up.
        mPresenter.getAgenda();
    }

    @Override
    protected void onDestroy() {
        // Detaching comes before super.onDestroy and pairs with attachView in onCreate.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void gotAgenda(ArrayList<AgendaItem> agenda) {
        mAdapter.clearPages();
        for (AgendaItem day : agenda) {
            mAdapter.addPage(day);
        }
        // The adapter is set again after refilling so the pager builds its pages from the new
        // list; the title below is therefore taken from page 0.
        mPager.setAdapter(mAdapter);
        mTitleView.setText(mAdapter.getPageTitle(0));
        updateArrows();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title in step when the user swipes rather than taps an arrow.
        mTitleView.setText(mAdapter.getPageTitle(position));
        updateArrows();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.agenda_left_btn)
    public void onLeftClicked(){
        int position = mPager.getCurrentItem();
        // Guards against stepping below the first page; updateArrows still runs when nothing
        // moves.
        if (position > 0)
            mPager.setCurrentItem(position - 1);
        updateArrows();
    }

    @OnClick(R.id.agenda_right_btn)
    public void onRightClicked(){
        int position = mPager.getCurrentItem();
        // With 5 pages, positions run from 0 to 4, so the pager only advances from positions 0
        // through 3.
        if (position >= 0 && position < mAdapter.getCount() - 1)
            mPager.setCurrentItem(position + 1);
        updateArrows();
    }

    /**
     * Disables each arrow at its edge of the pager. With 3 pages, position 0 disables left,
     * position 2 disables right, and position 1 enables both; with a single page, both arrows are
     * disabled.
     */
    public void updateArrows() {

        int position = mPager.getCurrentItem();

        if (position == 0) {
            mLeftBtn.setEnabled(false);
        } else {
            mLeftBtn.setEnabled(true);
        }

        if (position == mAdapter.getCount() - 1) {
            mRightBtn.setEnabled(false);
        } else {
            mRightBtn.setEnabled(true);
        }
    }
}
