/*
 * Shows a chat conversation on top of LoadMoreAdapter. Choosing the view type, creating holders
 * and binding are all handed to an AdapterDelegatesManager holding a contact-message delegate and
 * a my-message delegate, each built with its own avatar URL. The base class picks out the
 * load-more row before the manager is asked.
 */
package co.jalralin.e_situ.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.jalralin.e_situ.rest.model.response.MessageItem;
import co.jalralin.e_situ.ui.recycler.adapter.delegat.ContactMessageDelegate;
import co.jalralin.e_situ.ui.recycler.adapter.delegat.MyMessageDelegate;
import co.jalralin.e_situ.ui.recycler.adapter.delegat.base.AdapterDelegatesManager;

import java.util.List;

public class ChatAdapter extends LoadMoreAdapter<RecyclerView.ViewHolder> {

    private AdapterDelegatesManager<List<MessageItem>> delegatesManager = new AdapterDelegatesManager<>();

    public ChatAdapter(Context context, List data, String myAvatarUrl, String contactsAvatarUrl) {
        super(data);
        // Both delegates are registered in the constructor, before the RecyclerView asks for any
        // view type, with 0 and 1 passed as their second arguments.
        delegatesManager.addDelegate(new ContactMessageDelegate(context, 0, contactsAvatarUrl));
        delegatesManager.addDelegate(new MyMessageDelegate(context, 1, myAvatarUrl));
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(mData, position, holder);
    }

    @Override
    public int getViewType(int position) {
        return delegatesManager.getItemViewType(mData, position);
    }
}
