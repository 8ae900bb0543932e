/*
 * Gives RecyclerView rows a vertical gap by offsetting the top of each item after the first.
 * RecyclerView calls getItemOffsets for each child during layout, and only outRect.top is written.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts spacing pixels above every item but the first. Both type values give the same offsets.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int type;
    /**
     * In pixels; callers convert dp themselves before passing it in.
     */
    public final int spacing;

    /**
     * Note the order: spacing comes first and type second.
     */
    public SpacingDecoration(int spacing, int i) {
        this.type = i;
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.type) {
            case 0:
                // These throw NullPointerException for a null outRect, view or state; parent is
                // used without a check.
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(state, "state");
                RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
                // Position -1 covers a view no longer bound to an adapter item. Such a view gets
                // no offset, the same as position 0.
                int absoluteAdapterPosition = childViewHolder != null ? childViewHolder.getAbsoluteAdapterPosition() : -1;
                if (absoluteAdapterPosition == -1 || absoluteAdapterPosition <= 0) {
                    return;
                }
                // RecyclerView clears outRect before this call, so the other sides stay 0. With
                // spacing 24, rows at positions 0, 1 and 2 get top offsets 0, 24 and 24, which
                // puts gaps only between rows.
                outRect.top = this.spacing;
                return;
            // Same steps as case 0, so any type value gives the same offsets.
            default:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(state, "state");
                RecyclerView.ViewHolder childViewHolder2 = parent.getChildViewHolder(view);
                int absoluteAdapterPosition2 = childViewHolder2 != null ? childViewHolder2.getAbsoluteAdapterPosition() : -1;
                if (absoluteAdapterPosition2 == -1 || absoluteAdapterPosition2 <= 0) {
                    return;
                }
                outRect.top = this.spacing;
                return;
        }
    }
}
