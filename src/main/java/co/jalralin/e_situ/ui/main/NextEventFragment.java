/*
 * Shows one upcoming event as a title and a live countdown to its start. newInstance packs the
 * event into the arguments with Parceler, onCreate unpacks it, and onCreateView shows the title.
 * onActivityCreated then either shows the zero-time text at once or starts a background task that
 * publishes the remaining time every second. The task is cancelled when the view is destroyed, and
 * its updates are dropped once the text view binding is cleared.
 */
package co.jalralin.e_situ.ui.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseFragment;
import co.jalralin.e_situ.rest.model.response.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Period;
import org.parceler.Parcels;

public class NextEventFragment extends BaseFragment {

    private static final String KEY_EVENT = "key_event";

    @BindView(R.id.next_event_time_left) TextView mTimeLeft;
    @BindView(R.id.next_event_title) TextView mTitle;
    /**
     * Parses the event's start string; onCreate sets its zone to GMT, so a start without its own
     * offset is read as GMT.
     */
    protected final SimpleDateFormat mIsoDateFormat
            = new SimpleDateFormat(Constants.ISO_DATE);

    private Event mEvent;
    private TimeTickTask mTimeTickTask;

    /**
     * This is the way the event reaches the fragment; the later lifecycle methods read mEvent
     * without a null check, so every instance needs these arguments.
     */
    public static NextEventFragment newInstance(Event event) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_EVENT, Parcels.wrap(event));
        NextEventFragment fragment = new NextEventFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEvent = Parcels.unwrap(getArguments().getParcelable(KEY_EVENT));
        }
        mIsoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_next_event, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mTitle.setText(mEvent.getTitle());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing start shows the zero-time text and starts no task.
        if (mEvent.getStartAt() == null) {
            mTimeLeft.setText(getString(R.string.zero_time));
        }
        else {
            mTimeTickTask = new TimeTickTask();
            // Runs on the thread pool rather than the default serial executor, because each task
            // loops until its event starts and would otherwise block every AsyncTask queued behind
            // it, including the countdowns of the other pages.
            mTimeTickTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown ends with its view; a new view starts a new one in onActivityCreated.
        if (mTimeTickTask != null) {
            mTimeTickTask.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * Publishes the remaining time once a second until the start passes or the task is cancelled,
     * then publishes the zero text. An unreadable start shows the zero text at once.
     */
    private class TimeTickTask extends AsyncTask<Void, String, Void> {

        // Read while the fragment is attached; the loop may end after it is detached.
        private final String mZeroTime = getString(R.string.zero_time);

        @Override
        protected Void doInBackground(Void... params) {
            // Days, hours, minutes and seconds, separated by apostrophes: a start 9 days 3 h 5 min
            // 7 s away gives 9j'3h'5m'7s.
            String template = "%dj'%dh'%dm'%ds";
            Date date = null;
            try {
                // A parse failure leaves date null, so the loop is skipped and only the zero text
                // is published.
                date = mIsoDateFormat.parse(mEvent.getStartAt());
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            // Stops once the start is in the past or the task is cancelled; cancel(true) also
            // interrupts the sleep below.
            while (date != null && !isCancelled() && date.getTime() - new Date().getTime() >= 0){
                Period period = new Period(
                        new DateTime(new Date().getTime()),
                        new DateTime(date.getTime()));
                // Days come from daysBetween rather than the period, because the period splits
                // long spans into weeks and months. For example, 9 days ahead is a period of 1
                // week and 2 days but 9 whole days here. Hours, minutes and seconds are taken from
                // the period as the remainder.
                int days = Days.daysBetween(
                        new DateTime(new Date().getTime()),
                        new DateTime(date.getTime())).getDays();
                int hours = period.getHours();
                int minutes = period.getMinutes();
                int seconds = period.getSeconds();
                publishProgress(String.format(template, days, hours, minutes, seconds));
                try {
                    // One update per second; an interrupt from cancel ends the sleep early, and
                    // the loop condition then exits.
                    Thread.sleep(1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // After the start passes, or when the start could not be parsed, this replaces the
            // countdown with the zero text.
            publishProgress(mZeroTime);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // The binding sets mTimeLeft to null on unbind, so an update arriving after the view
            // is gone is dropped.
            if (mTimeLeft != null) {
                mTimeLeft.setText(progress[0]);
            }
        }
    }
}
