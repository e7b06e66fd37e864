/*
 * Full-screen viewer for the image url passed as an extra. onCreate binds the views, shows the
 * spinner and has Glide load the url into the image view. The listener hides the spinner whether
 * the load succeeds or fails.
 */
package co.jalralin.e_situ.ui.main.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.ui.widget.progress.CircularProgressView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows one full-size image, with a spinner until it has loaded.
 */
public class PhotoActivity extends BaseActivity {

    /**
     * Intent extra key for the image url; startActivity writes it and onCreate reads it.
     */
    private static final String KEY_URL = "url";

    @BindView(R.id.photo_view)
    ImageView mImage;
    @BindView(R.id.photo_progress)
    CircularProgressView mProgressBar;

    public static void startActivity(Context context, String url) {
        context.startActivity(new Intent(context, PhotoActivity.class).putExtra(KEY_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Kept in mUnbinder so that BaseActivity.onDestroy unbinds these views.
        mUnbinder = ButterKnife.bind(this);

        String url = getIntent().getStringExtra(KEY_URL);

        mProgressBar.setVisibility(View.VISIBLE);
        // Glide.with(this) ties the request to this activity's lifecycle, so Glide pauses and
        // clears it with the activity.
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hideProgress();
                        // Returning false lets Glide carry on with its own handling, such as
                        // showing an error drawable if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        hideProgress();
                        // Returning false lets Glide put the loaded drawable into mImage itself;
                        // returning true would leave the view empty.
                        return false;
                    }
                })
                .into(mImage);
    }

    private void hideProgress() {
        // The views are cleared on destroy, while a load can still finish after that.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
