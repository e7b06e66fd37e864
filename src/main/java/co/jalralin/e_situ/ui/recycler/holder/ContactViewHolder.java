/*
 * Holds one contact row with avatar, name, a view-contact icon and a submenu with agenda and
 * send-message views, bound by ButterKnife in the constructor. Tapping the row toggles the
 * submenu; the fields are public for callers to fill and wire.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;

public class ContactViewHolder extends LoadMoreViewHolder {
    @BindView(R.id.contact_avatar)
    public ImageView contactAvatar;
    @BindView(R.id.view_contact)
    public ImageView viewContact;
    @BindView(R.id.contact_name)
    public TextView contactName;
    @BindView(R.id.item)
    public View item;
    @BindView(R.id.submenu)
    public View submenu;
    @BindView(R.id.contacts_agenda)
    public View contactsAgenda;
    @BindView(R.id.send_message)
    public View sendMessage;
    /**
     * Not read or written anywhere in this class.
     */
    private int mContactId;

    public ContactViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The open or closed state lives only in the view's visibility, so a recycled holder keeps
     * whatever state its previous row left.
     */
    @OnClick(R.id.item)
    void onOpenCloseSubview() {
        if (submenu.getVisibility() == View.VISIBLE) {
            submenu.setVisibility(View.GONE);
        } else {
            submenu.setVisibility(View.VISIBLE);
        }
    }
}
