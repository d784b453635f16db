/*
 * Adds a thin gap after each body row of a linear list and paints it in the divider color.
 * getItemOffsets reserves the gap below rows in a vertical list and to the right of rows in a
 * horizontal one. onDraw paints exactly that area. Both ask hasDivider, so the reserved space and
 * the painted rows always match.
 */
package com.dravibex.doublekill.views.recycleview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.doublekill.R;

/**
 * A thin divider after each row along the orientation, except the counts[0] leading (header) and
 * counts[1] trailing (footer) rows.
 */
public class LinearHeaderFooterItemDecotation extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    /**
     * Two entries: how many leading rows and how many trailing rows get no divider.
     */
    private final int[] counts;
    private final int size;

    public LinearHeaderFooterItemDecotation(Context context, int orientation, int[] counts) {
        this.orientation = orientation;
        this.counts = counts;
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
        // Half a dp, rounded, but never under 1 px: density 3 gives 2 px (1.5 rounds up), density
        // 2 gives 1 px, and density 0.75 also gives 1 px.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With counts {1, 1} and 10 items, rows 1 to 8 get dividers. A child with no adapter
        // position (-1) gets none when counts[0] is 0 or more.
        return position >= counts[0] && position < itemCount - counts[1];
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Header and footer rows take no extra space.
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Painted in the gap that getItemOffsets left, just past the child's bottom edge,
                // or past its right edge in the horizontal case.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
