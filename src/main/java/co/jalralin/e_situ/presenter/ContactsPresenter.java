/*
 * Keeps a list of contacts loaded from mDataManager in pages of PAGE_SIZE, with an optional search
 * query. getFirstData reuses the cached list if it already has items; otherwise it shows the
 * progress indicator and loads page 0. getData replaces the list for page 0, appends for later
 * pages, and then asks an attached view to refresh. getContacts returns the same list instance
 * that these callbacks change.
 */
package co.jalralin.e_situ.presenter;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.model.response.ContactItem;
import co.jalralin.e_situ.view.ContactsView;

import java.util.ArrayList;
import java.util.List;

public class ContactsPresenter extends BasePresenter<ContactsView> {

    private final int PAGE_SIZE = 20;
    private List<ContactItem> mContacts = new ArrayList<>();

    public void getFirstData() {
        if (getMvpView() != null) {
            if (mContacts.size() != 0) {
                getMvpView().notifyList();
            } else {
                getMvpView().showRecyclerProgress();
                getData(0, "");
            }
        }
    }

    public void getData(int page, String query) {
        // an empty query means no filter
        if (query.length() <= 0) {
            query = null;
        }
        // The offset is page * PAGE_SIZE, so page 2 asks for 20 items starting at item 40; query
        // must be non-null on entry because length() is called on it.
        mDataManager.getContacts(PAGE_SIZE, page * PAGE_SIZE, query)
                    .subscribe(contacts -> {
                        // Page 0 means a fresh load or a new search, so it replaces the list
                        // instead of extending it.
                        if (page == 0) {
                            setContacts(contacts);
                        } else {
                            addContacts(contacts);
                        }
                    }, getThrowableAction1());
    }

    private void addContacts(ArrayList<ContactItem> contacts) {
        mContacts.addAll(contacts);
        if (getMvpView() != null) {
            getMvpView().notifyList();
        }
    }

    public List<ContactItem> getContacts() {
        return mContacts;
    }

    private void setContacts(ArrayList<ContactItem> contacts) {
        // Clearing first means reloading page 0 never leaves rows from an earlier load or query in
        // the list.
        mContacts.clear();
        addContacts(contacts);
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }
}
