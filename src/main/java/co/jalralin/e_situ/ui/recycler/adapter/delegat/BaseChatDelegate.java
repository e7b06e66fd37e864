/*
 * Shared base for the two chat-message delegates: it inflates the common item_message layout into
 * a MessageViewHolder and turns a message timestamp string from the ISO pattern into the display
 * pattern. Subclasses compare a message's sender with mMyUid to claim a position, then bind the
 * holder. The two date formats are static, so every delegate instance shares them, and each
 * constructor call sets their time zones again.
 */
package co.jalralin.e_situ.ui.recycler.adapter.delegat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.rest.model.response.MessageItem;
import co.jalralin.e_situ.ui.recycler.adapter.delegat.base.AbsAdapterDelegate;
import co.jalralin.e_situ.ui.recycler.holder.MessageViewHolder;
import co.jalralin.e_situ.utils.Memory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public abstract class BaseChatDelegate extends AbsAdapterDelegate<List<MessageItem>> {
    /**
     * Its zone is only set to GMT inside the constructor, so parsing relies on at least one
     * delegate having been built first.
     */
    protected static final SimpleDateFormat sIsoDateFormat = new SimpleDateFormat(Constants.ISO_DATE);
    protected static final SimpleDateFormat sMessageDateFormat = new SimpleDateFormat(Constants.MESSAGE_DATE);
    /**
     * Read once when the instance is created, so an id stored later is not seen by a delegate that
     * already exists.
     */
    protected final String mMyUid = Memory.remindString(Constants.PREF_MY_USER_ID, "");
    protected LayoutInflater inflater;
    protected Context mContext;
    protected String mAvatarUrl;

    public BaseChatDelegate(Context context, int viewType, String avatarUrl) {
        super(viewType);
        inflater = LayoutInflater.from(context);
        mContext = context;
        mAvatarUrl = avatarUrl;
        sIsoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Display uses the device zone, so a parsed GMT instant is shown in local time.
        sMessageDateFormat.setTimeZone(TimeZone.getDefault());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MessageViewHolder(inflater.inflate(R.layout.item_message, parent, false));
    }

    /**
     * Yields an empty string when parsing fails, because the exception is only printed and date
     * stays null; otherwise it yields the same instant formatted with the display pattern.
     */
    protected static String getMessageFormatTime(String time) {
        Date date = null;
        try {
            date = sIsoDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String resTime = "";
        if (date != null) {
            resTime = sMessageDateFormat.format(date);
        }
        return resTime;
    }
}
