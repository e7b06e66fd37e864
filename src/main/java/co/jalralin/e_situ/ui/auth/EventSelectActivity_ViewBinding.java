/*
 * Binds the event list view into EventSelectActivity and clears it again: the constructor looks up
 * R.id.event_list, and unbind nulls the field.
 */
package co.jalralin.e_situ.ui.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;

public class EventSelectActivity_ViewBinding<T extends EventSelectActivity> implements Unbinder {
    protected T target;

    public EventSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mEventList = Utils.findRequiredViewAsType(source, R.id.event_list, "field 'mEventList'", CustomRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEventList = null;

        this.target = null;
    }
}
