/*
 * Adds grid spacing for a three-column RecyclerView: spanCount is the gap between neighboring
 * columns and spacing the gap above every row but the first.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // -1 matches RecyclerView.NO_POSITION, so a view with no holder or no adapter position
        // keeps the offsets it was given.
        int position = -1;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        }
        if (position != -1) {
            // Three columns: the horizontal gap is split evenly, rows after the first get a top gap.
            int column = position % 3;
            // For spanCount = 30: column 0 gets left 0, right 20; column 1 left 10, right 10;
            // column 2 left 20, right 0, so each adjacent pair of cells sums to 30.
            outRect.left = (this.spanCount * column) / 3;
            outRect.right = this.spanCount - (((column + 1) * this.spanCount) / 3);
            if (position >= 3) {
                outRect.top = this.spacing;
            }
        }
    }
}
