/*
 * Binds ContactsFragment's search box and contact list after the base binding has set up its own
 * fields, and clears them on unbind. Both lookups are required, so a layout without either id
 * fails during binding instead of later.
 */
package co.jalralin.e_situ.ui.main.contact;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseToolbarFragment_ViewBinding;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> extends BaseToolbarFragment_ViewBinding<T> {

    public ContactsFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mContactsRecycler = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsRecycler'", CustomRecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.contacts_search, "field 'mSearchView'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs, and the two fields are
        // nulled through that local afterwards.
        T target = this.target;

        super.unbind();

        target.mContactsRecycler = null;
        target.mSearchView = null;
    }
}
