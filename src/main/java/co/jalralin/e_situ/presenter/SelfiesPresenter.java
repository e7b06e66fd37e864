/*
 * Keeps one growing list of selfie items for a view, loaded from the data manager 20 at a time.
 * getFirstData reuses the list if it already holds items and only asks the view to refresh;
 * otherwise it shows a progress indicator and loads page 0. A page-0 result replaces the list and
 * any later page is appended, and each change tells the view to refresh. A row click opens that
 * item's full image URL through the view.
 */
package co.jalralin.e_situ.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.model.response.SelfieItem;
import co.jalralin.e_situ.utils.recycler.ItemClickSupport;
import co.jalralin.e_situ.view.SelfiesView;

import java.util.ArrayList;

public class SelfiesPresenter extends BasePresenter<SelfiesView> implements ItemClickSupport.OnItemClickListener {

    private final int PAGE_SIZE = 20;

    private ArrayList<SelfieItem> mSelfies = new ArrayList<>();

    public void getFirstData() {
        if (getMvpView() != null) {
            if (mSelfies.size() != 0)
                getMvpView().notifyList();
            else
            {
                getMvpView().showRecyclerProgress();

                getData(0);
            }
        }
    }

    public void getData(final int page) {
        // The offset is page times PAGE_SIZE, so page 2 asks for 20 items starting at item 40.
        mDataManager.getSelfies(PAGE_SIZE, page * PAGE_SIZE) .subscribe(selfies -> {
            // Page 0 clears the list first, so a reload does not put the same items in twice.
            if (page == 0) setSelfies(selfies);
            else addSelfies(selfies);
            }, getThrowableAction1());
    }

    private void addSelfies(ArrayList<SelfieItem> selfies) {
        getSelfies().addAll(selfies);
        if (getMvpView() != null) getMvpView().notifyList();
    }

    private void setSelfies(ArrayList<SelfieItem> result) {
        getSelfies().clear();
        addSelfies(result);
    }

    public ArrayList<SelfieItem> getSelfies() {
        return mSelfies;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (getMvpView() != null) {
            // The click position is used directly as an index into mSelfies, so the rows shown
            // must follow the order of getSelfies.
            String url = mSelfies.get(position).getImage().getFull();
            getMvpView().openSelfie(url);
        }
    }
}
