/*
 * Holds a single view, set once, and does not implement ViewBinding, so it offers no getRoot.
 */
package databinding;

import android.view.View;

/**
 * A row's binding whose tap goes on to clickTarget (app.ui.ClickDispatcher kind 12). The sources
 * give no layout or other view for it.
 */
public final class ModelItemBinding {
    public final View clickTarget;

    public ModelItemBinding(View clickTarget) {
        this.clickTarget = clickTarget;
    }
}
