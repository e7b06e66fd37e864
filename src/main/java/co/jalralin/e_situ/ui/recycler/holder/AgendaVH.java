/*
 * Holds and binds one row of an agenda timeline: start time, title, description, image, and a
 * vertical line made of a top segment, a circle and a bottom segment. bind colours the circle and
 * bottom segment by whether this event has ended, and colours the top segment by the previous
 * timestamp passed in. It hides the line ends on the first and last rows. Taps on the note icon go
 * to AgendaListener with the holder's current adapter position.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.rest.model.response.AgendaItem;

import com.bumptech.glide.Glide;

import java.util.Locale;

import org.joda.time.DateTime;

public class AgendaVH extends RecyclerView.ViewHolder {
    @BindView(R.id.item_agenda_top)
    View itemAgendaTop;
    @BindView(R.id.item_agenda_circle)
    View itemAgendaCircle;
    @BindView(R.id.item_agenda_bottom)
    View itemAgendaBottom;
    @BindView(R.id.item_agenda_time)
    TextView itemAgendaTime;
    @BindView(R.id.item_agenda_image)
    ImageView itemAgendaImage;
    @BindView(R.id.item_agenda_title)
    TextView itemAgendaTitle;
    @BindView(R.id.item_agenda_desc)
    TextView itemAgendaDesc;
    @BindView(R.id.item_agenda_note)
    ImageView itemAgendaNote;

    private final AgendaListener mListener;

    public AgendaVH(View itemView, AgendaListener listener) {
        super(itemView);
        mListener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Inflates item_agenda against the parent for layout params without attaching it, since
     * RecyclerView attaches rows itself.
     */
    public static AgendaVH getVH(ViewGroup parent, AgendaListener listener) {
        return new AgendaVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agenda, parent, false), listener);
    }

    public void bind(AgendaItem.EventsBean event, @Nullable String prevTimestamp, boolean isFirst, boolean isLast) {
        final Context context = itemView.getContext();

        // Both branches set visibility explicitly because holders are recycled; INVISIBLE keeps
        // the segment's space, so the circle stays in the same place.
        if (isFirst) {
            itemAgendaTop.setVisibility(View.INVISIBLE);
        } else {
            itemAgendaTop.setVisibility(View.VISIBLE);
        }

        if (isLast) {
            itemAgendaBottom.setVisibility(View.INVISIBLE);
        } else {
            itemAgendaBottom.setVisibility(View.VISIBLE);
        }

        itemAgendaTitle.setText(event.getTitle());
        itemAgendaDesc.setText(event.getDescription());

        // Joda builds the DateTime in the default time zone, so the hour shown is local.
        DateTime startDt = new DateTime(event.getStartAt());
        // A start at 09:05 prints "9h05": the hour is not padded, the minute is padded to two
        // digits.
        itemAgendaTime.setText(String.format(Locale.FRANCE, "%dh%02d", startDt.getHourOfDay(), startDt.getMinuteOfHour()));

        DateTime endDt = new DateTime(event.getEndAt());

        // An event whose end lies before now counts as past, with a grey circle and grey line
        // below; otherwise the circle is red and the line uses the primary colour.
        if (endDt.getMillis() < System.currentTimeMillis()) {
            itemAgendaCircle.setBackgroundResource(R.drawable.img_grey_small_circle);
            itemAgendaBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            itemAgendaCircle.setBackgroundResource(R.drawable.img_red_small_circle);
            itemAgendaBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        // When prevTimestamp is null, the top segment keeps the colour from this holder's earlier
        // bind.
        if (prevTimestamp != null) {
            DateTime prevDt = new DateTime(prevTimestamp);
            if (prevDt.getMillis() < System.currentTimeMillis()) {
                itemAgendaTop.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
            } else {
                itemAgendaTop.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
        }

        Glide.with(context).load(event.getImage()).asBitmap().into(itemAgendaImage);
        // Each bind replaces the listener; the position is read at click time, so it follows later
        // moves and is RecyclerView.NO_POSITION (-1) while the row is being removed.
        itemAgendaNote.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.openNote(getAdapterPosition());
            }
        });
    }

    /**
     * Callback for the note icon, given the adapter position of the tapped row.
     */
    public interface AgendaListener {
        void openNote(int position);
    }
}
