/*
 * A ProgressBar set to indeterminate in the constructor used when inflating from XML, so it spins
 * without a progress value.
 */
package co.jalralin.e_situ.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate circular spinner.
 */
public class CircularProgressView extends ProgressBar {

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
