/*
 * Draws one dot per ViewPager page. setViewPager attaches a page listener that triggers a redraw
 * on selection. onMeasure sizes the view to the dots plus padding, and onDraw centres the row and
 * paints the dot at getCurrentItem in the selected colour. The count is read from the pager's
 * adapter at each measure and draw.
 */
package co.jalralin.e_situ.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.utils.Converter;

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is drawn in white and the
 * others in grey.
 */
public class CirclePageIndicator extends View {

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius;
    private int mGap;

    private ViewPager mViewPager;

    /**
     * The listener only triggers a redraw; onDraw reads the current page itself.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        // Radius 4dp and gap 8dp; at density 2 these come to 8px and 16px.
        mRadius = Converter.dpToPx(getContext(), 4);
        mGap = Converter.dpToPx(getContext(), 8);
    }

    public void setViewPager(ViewPager viewPager) {
        // Removes the listener from the previous pager, so that pager no longer causes redraws.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // The page count sets the width, so a new pager needs a new measure as well as a redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            // With no pager or no adapter the count is 0: nothing is drawn, and the width is only
            // the padding.
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        // The dots are centred as a group in the space inside the padding.
        int dotsWidth = count * 2 * mRadius + (count - 1) * mGap;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 3 dots, radius 8 and gap 16 give a row 3*16+2*16 = 80 wide. With an inner width
        // of 200, the first centre is paddingLeft + 60 + 8 = paddingLeft + 68.
        float cx = getPaddingLeft() + (innerWidth - dotsWidth) / 2f + mRadius;
        float cy = getPaddingTop() + innerHeight / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cx, cy, mRadius, i == current ? mSelectedPaint : mPaint);
            // Centres step by one diameter plus the gap: 32px in the example above.
            cx += 2 * mRadius + mGap;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = getPaddingLeft() + getPaddingRight()
                + (count > 0 ? count * 2 * mRadius + (count - 1) * mGap : 0);
        // One dot's diameter high, whatever the count.
        int height = getPaddingTop() + getPaddingBottom() + 2 * mRadius;
        // resolveSize uses the spec size under EXACTLY and caps the wanted size under AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
