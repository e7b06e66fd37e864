/*
 * Fills SelfiesActivity's grid field from the layout and clears it again on unbind. A second
 * unbind throws IllegalStateException because the first one sets the target to null.
 */
package co.jalralin.e_situ.ui.main.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;

public class SelfiesActivity_ViewBinding<T extends SelfiesActivity> implements Unbinder {

    protected T target;

    public SelfiesActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.selfies, "field 'mRecycler'", CustomRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the field drops the activity's reference to the view.
        target.mRecycler = null;

        this.target = null;
    }
}
