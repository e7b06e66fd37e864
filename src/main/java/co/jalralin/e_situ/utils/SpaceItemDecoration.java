/*
 * Computes per-item offsets so a list or grid keeps the same gap between neighbours, splitting
 * each gap between the two items beside it by column. The constructors only store values; all work
 * happens in getItemOffsets, which RecyclerView calls for each child.
 */
package co.jalralin.e_situ.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the items of a list or a grid; with includeEdge the outer edges get the
 * same spacing too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    /**
     * For a single column list.
     */
    public SpaceItemDecoration(int spacing, boolean includeEdge) {
        this(1, spacing, includeEdge);
    }

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;

        if (mIncludeEdge) {
            // Across each boundary, one column's right share and the next column's left share add
            // up to spacing. Example with 3 columns and spacing 30: left/right are 30/10, 20/20
            // and 10/30, so every inner gap is 10+20=30 and both outer edges are 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, so the inner gaps still
            // sum to 30 and the outer edges stay 0.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
