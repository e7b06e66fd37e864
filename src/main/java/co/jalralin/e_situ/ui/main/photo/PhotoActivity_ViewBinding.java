/*
 * Looks up PhotoActivity's image and progress views in the given root view, assigns them to its
 * fields, and clears them on unbind. Each lookup is required, so a layout missing either id fails
 * while binding rather than later.
 */
package co.jalralin.e_situ.ui.main.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.ui.widget.progress.CircularProgressView;

public class PhotoActivity_ViewBinding<T extends PhotoActivity> implements Unbinder {

    protected T target;

    public PhotoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mImage'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.photo_progress, "field 'mProgressBar'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // A null target marks this binding as already unbound, so a second call throws instead of
        // passing silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mImage = null;
        target.mProgressBar = null;

        // Clearing the target is what makes the check above catch a repeated unbind.
        this.target = null;
    }
}
