/*
 * Builds one pager page per agenda item, each an AgendaFragment of that day's events with a
 * day/month title. Fragments and titles sit in two parallel lists indexed by page position, so
 * addPage and clearPages change both together to keep them the same length.
 */
package co.jalralin.e_situ.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import co.jalralin.e_situ.rest.model.response.AgendaItem;
import co.jalralin.e_situ.ui.main.agenda.AgendaFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AgendaPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mPages = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public AgendaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addPage(AgendaItem item) {
        mPages.add(AgendaFragment.newInstance(item.getEvents()));
        DateTime dateTime = new DateTime(item.getDate());
        // The title has no zero padding, so an item dated 5 March gets the title "5/3".
        mTitles.add(dateTime.getDayOfMonth() + "/" + dateTime.getMonthOfYear());
    }

    public void clearPages() {
        mPages.clear();
        mTitles.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles list gets an empty title instead of an exception.
        return mTitles.size() != 0 && position < mTitles.size() ? mTitles.get(position) : "";
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
