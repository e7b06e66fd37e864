/*
 * A DrawerLayout whose touch handling catches an IllegalArgumentException thrown by the
 * superclass, prints its stack trace and returns false instead of crashing.
 */
package co.jalralin.e_situ.ui.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZoomDrawerLayout extends DrawerLayout {

    public ZoomDrawerLayout(Context context) {
        super(context);
    }

    public ZoomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the drawer neither intercepts this event nor, in onTouchEvent,
        // consumes it.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
