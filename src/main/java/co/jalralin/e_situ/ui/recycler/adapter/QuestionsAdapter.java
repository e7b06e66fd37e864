/*
 * Lists questions, each with the time since it was asked, the author's name and circular avatar,
 * the question text and a like toggle. Clicks on the toggle go to an OnQuestionClickListener with
 * the question id. Items are cast from the base class's raw list to QuestionItem. The elapsed time
 * is worked out on every bind by parsing the stored timestamp in GMT and comparing it with the
 * current clock.
 */
package co.jalralin.e_situ.ui.recycler.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.rest.model.response.QuestionItem;
import co.jalralin.e_situ.ui.recycler.holder.QuestionViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class QuestionsAdapter extends LoadMoreAdapter<QuestionViewHolder> {

    private Context mContext;
    private OnQuestionClickListener mOnQuestionClickListener;
    /**
     * One SimpleDateFormat with pattern Constants.ISO_DATE is shared by every getTimePast call on
     * this adapter.
     */
    private final SimpleDateFormat mIsoDateFormat = new SimpleDateFormat(Constants.ISO_DATE);

    public QuestionsAdapter(Context context, List data, OnQuestionClickListener onQuestionClickListener) {
        super(data);
        this.mContext = context;
        this.mOnQuestionClickListener = onQuestionClickListener;
        // Timestamps are read as GMT, so the parsed instant does not shift with the device's time
        // zone.
        mIsoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public QuestionViewHolder createVH(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, null));
    }

    @Override
    public void bindVH(final QuestionViewHolder viewHolder, int position) {
        final QuestionItem question = ((QuestionItem) mData.get(position));
        viewHolder.timePast.setText(getTimePast(question));
        viewHolder.userName.setText(question.getUser().getName());
        viewHolder.question.setText(question.getText());
        // The checked state is set from the model on each bind, so a recycled row does not keep
        // another question's like state.
        viewHolder.like.setChecked(question.isLike());
        Glide.with(mContext).load(question.getUser().getAvatar().getPreview()).asBitmap().centerCrop()
                .placeholder(R.drawable.ic_avatar_placeholder).error(R.drawable.ic_avatar_placeholder)
                .into(new BitmapImageViewTarget(viewHolder.avatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Turns the loaded bitmap into a circular drawable for the author's
                        // avatar.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The click only passes the question id to the listener. The model's like flag is not
        // changed here.
        viewHolder.like.setOnClickListener(view -> mOnQuestionClickListener.onLikeQuestion(question.getId()));
    }

    /**
     * Returns an empty string when the timestamp cannot be parsed. Otherwise it shows the count of
     * the largest non-zero unit among days, hours and minutes, with French-locale formatting and
     * the unit suffixes j, h and min.
     */
    private String getTimePast(QuestionItem question) {
        Date questionAsked;
        try {
            questionAsked = mIsoDateFormat.parse(question.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        String day = "%d j";
        String hour = "%d h";
        String minute = "%d min";
        DateTime asked = new DateTime(questionAsked.getTime());
        DateTime now = new DateTime(new Date().getTime());

        // day-time period so that whole weeks and months are counted as days
        Period period = new Period(asked, now, PeriodType.dayTime());
        int days    = period.getDays();
        int hours   = period.getHours();
        int minutes = period.getMinutes();

        // Only the first non-zero unit is shown, so 2 hours 50 minutes reads "2 h" and 1 day 3
        // hours reads "1 j". Under one minute, or for a time later than now (all fields zero or
        // negative), it falls through to the minute_ago string resource.
        return days > 0 ? String.format(Locale.FRANCE, day, days) :
                hours > 0 ? String.format(Locale.FRANCE, hour, hours) :
                        minutes > 0 ? String.format(Locale.FRANCE, minute, minutes) :
                                mContext.getString(R.string.minute_ago);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    public interface OnQuestionClickListener {
        void onLikeQuestion(String questionId);
    }
}
