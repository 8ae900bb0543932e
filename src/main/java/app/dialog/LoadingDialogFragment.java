/*
 * Shows a loading layout as a dialog with no bound views or arguments; setupViews has nothing to
 * fill and the height is reported as wrap-content.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends BaseFragment {
    public static LoadingDialogFragment instance;

    @Override // app.dialog.BaseFragment
    public final void setupViews() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.support_loading, viewGroup, false);
        if (view != null) {
            // The inflated root must be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            return (FrameLayout) view;
        }
        throw new NullPointerException("rootView");
    }

    @Override // app.dialog.BaseFragment
    public final int getDialogHeight() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }
}
