/*
 * Shows a chat with one contact. The two static helpers put the contact id and avatar URL into
 * Intent extras, and onCreate reads them back. onCreate builds a ChatPresenter for that contact
 * and attaches this activity as its ChatView, then sets up the recycler. The adapter is built over
 * the list from mPresenter.getMessagesList(). The ChatView methods below refresh the adapter and
 * switch between the progress and list states. The presenter is attached in onCreate and detached
 * in onDestroy.
 */
package co.jalralin.e_situ.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.presenter.ChatPresenter;
import co.jalralin.e_situ.ui.recycler.adapter.ChatAdapter;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;
import co.jalralin.e_situ.utils.Memory;
import co.jalralin.e_situ.utils.recycler.EndlessOnScrollListener;
import co.jalralin.e_situ.view.ChatView;

public class ChatActivity extends BaseActivity implements ChatView {

    /**
     * Extra keys written by both launch helpers and read in onCreate; a key changed in only one
     * place makes onCreate read null.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_AVATAR_URL = "avatar_url";

    private ChatAdapter mChatAdapter;
    private ChatPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private EndlessOnScrollListener mEndlessOnScrollListener;

    @BindView(R.id.chat_recycler)
    CustomRecyclerView mChatRecycler;
    @BindView(R.id.chat_message)
    EditText mMessageField;

    /**
     * Starts the chat at once, with the same extras that getIntent builds.
     */
    public static void startActivity(Context context, String contactId, String avatarUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(KEY_USER_ID, contactId);
        intent.putExtra(KEY_AVATAR_URL, avatarUrl);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent without starting it, for callers that start it themselves.
     */
    public static Intent getIntent(Context context, String contactId, String avatarUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(KEY_USER_ID, contactId);
        intent.putExtra(KEY_AVATAR_URL, avatarUrl);
        return intent;
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        // Binding must come before initRecycler, which uses mChatRecycler; the Unbinder is kept in
        // the inherited mUnbinder field.
        mUnbinder = ButterKnife.bind(this);
        initActionBar();

        String contactId = getIntent().getStringExtra(KEY_USER_ID);
        // The presenter must exist before initRecycler, because the adapter takes its message list
        // and initRecycler ends by asking it for the first data.
        mPresenter = new ChatPresenter(this, contactId);
        mPresenter.attachView(this);

        String contactAvatarUrl = getIntent().getStringExtra(KEY_AVATAR_URL);
        initRecycler(contactAvatarUrl);
    }

    private void initRecycler(String contactAvatarUrl) {
        // The adapter and the scroll listener are created only while still null, but the layout
        // manager is rebuilt on every call.
        if(mChatAdapter == null){
            String myAvatarUrl = Memory.remindString(Constants.PREF_AVATAR, "");
            mChatAdapter = new ChatAdapter(this,
                    mPresenter.getMessagesList(),
                    myAvatarUrl,
                    contactAvatarUrl
            );
        }
        mChatRecycler.setAdapter(mChatAdapter);
        // The third argument reverses the layout, so adapter position 0 is drawn at the bottom and
        // scrolling up reaches higher positions.
        mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                true);
        mChatRecycler.setLayoutManager(mLayoutManager);
        // Pull-to-refresh is off, so more messages arrive only through the scroll listener.
        mChatRecycler.setRefreshingEnabled(false);

        if(mEndlessOnScrollListener == null){
            mEndlessOnScrollListener = new EndlessOnScrollListener(){
                @Override
                public void onLoadMore(int current_page) {
                    addLoadMoreProgress(mChatAdapter, mLayoutManager);
                    // Page numbers become item offsets. With a page size of 20, page 1 gives
                    // offset 0, page 2 gives 20 and page 3 gives 40.
                    mPresenter.getMessagesApi((current_page - 1) * ChatPresenter.getPageSize());
                }
            };
        }
        // The listener's page size matches the presenter's, so its page count lines up with the
        // offsets computed above.
        mEndlessOnScrollListener.setPageSize(ChatPresenter.getPageSize());
        mChatRecycler.addOnScrollListener(mEndlessOnScrollListener);

        mPresenter.getFirstData();
    }

    @OnClick(R.id.chat_send_message)
    void sendMessage(){
        mPresenter.sendMessage(mMessageField.getText().toString());
        // The field is cleared as soon as the text is handed to the presenter, without waiting for
        // any result.
        mMessageField.setText("");
    }

    @Override
    public void notifyDataSetChanged() {
        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showList() {
        // Ends every loading state: it removes the load-more footer, stops the refresh indicator
        // and shows the list, then redraws it.
        removeLoadMoreProgress(mChatAdapter, mLayoutManager);
        mChatRecycler.setRefreshing(false);
        mChatRecycler.showList(false);
        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecyclerProgress() {
        mChatRecycler.showProgress();
    }
}
