/*
 * Shows one selectable event row: the title and the start date written out in French as weekday,
 * day of month, month name and year.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.rest.model.response.Event;

import java.text.DateFormatSymbols;
import java.util.Locale;

import org.joda.time.DateTime;

public class EventViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_event_date)
    TextView mItemEventDate;
    @BindView(R.id.item_event_title)
    TextView mItemEventTitle;

    public EventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Inflates item_event_select sized by the parent but not attached to it.
     */
    public static EventViewHolder getVH(ViewGroup parent) {
        return new EventViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_select, parent, false));
    }

    public void bind(Event event) {
        mItemEventTitle.setText(event.getTitle());

        // For the weekday index, Sunday 7 gives 7 % 7 + 1 = 1 and Monday 1 gives 2, matching
        // Calendar.SUNDAY and Calendar.MONDAY; index 0 of that array is never used.
        DateTime dateTime = new DateTime(event.getStartAt());
        // Joda weekdays run Monday=1..Sunday=7, DateFormatSymbols weekdays Sunday=1..Saturday=7
        String weekday = new DateFormatSymbols(Locale.FRANCE).getWeekdays()[dateTime.getDayOfWeek() % 7 + 1];
        // Joda months run 1 to 12 and getMonths is zero-based, so March (3) reads index 2.
        String month = new DateFormatSymbols(Locale.FRANCE).getMonths()[dateTime.getMonthOfYear() - 1];

        // The day of month is unpadded, and the four parts are joined with single spaces.
        mItemEventDate.setText(String.format(Locale.FRANCE, "%s %d %s %d",
                weekday, dateTime.getDayOfMonth(), month, dateTime.getYear()));
    }
}
