/*
 * Saved once and final, so each inset pass adds to this base instead of stacking.
 */
package layout;

/** A view's initial bottom padding, to which an inset listener adds the navigation bar inset. */
public class PaddingHolder {
    public final int bottomPadding;

    public PaddingHolder(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
}
