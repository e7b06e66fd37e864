/*
 * Row holder that adds a single selfie image to LoadMoreViewHolder, filled in by the ButterKnife
 * binding run in its constructor.
 */
package co.jalralin.e_situ.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalralin.e_situ.R;

public class SelfieViewHolder extends LoadMoreViewHolder {

    @BindView(R.id.selfie)
    public ImageView selfie;

    public SelfieViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
