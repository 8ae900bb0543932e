/*
 * Shows a brief result dialog with a success or failure icon and text, chosen from the IS_SUCCESS
 * argument. onCreateView binds the icon and text views. setupViews picks the icon and one of two
 * fixed texts, then launches hideAfterDelayCoroutine on the main thread through the fragment's
 * lifecycle scope. The dialog height is reported as wrap-content.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ruffian.library.widget.RLinearLayout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import recordbinding.SupportResultBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDialogFragment extends BaseFragment {
    public static ResultDialogFragment instance;
    /**
     * Null until onCreateView finds both views; setupViews skips each view update while it is
     * null.
     */
    public SupportResultBinding binding;

    @Override // app.dialog.BaseFragment
    public final void setupViews() {
        Bundle arguments = getArguments();
        // The default of true applies only when a Bundle exists but lacks IS_SUCCESS. With no
        // Bundle at all the value is null, which is not TRUE, so the failure branch runs.
        if (Intrinsics.areEqual(arguments != null ? Boolean.valueOf(arguments.getBoolean("IS_SUCCESS", true)) : null, Boolean.TRUE)) {
            SupportResultBinding supportResultBinding = this.binding;
            if (supportResultBinding != null) {
                ((ImageView) supportResultBinding.icon).setImageResource(R.drawable.ic_disable_on);
            }
            SupportResultBinding supportResultBinding2 = this.binding;
            if (supportResultBinding2 != null) {
                ((TextView) supportResultBinding2.text).setText("链接正常");
            }
        } else {
            SupportResultBinding supportResultBinding3 = this.binding;
            if (supportResultBinding3 != null) {
                ((ImageView) supportResultBinding3.icon).setImageResource(R.drawable.ic_disable_off);
            }
            SupportResultBinding supportResultBinding4 = this.binding;
            if (supportResultBinding4 != null) {
                ((TextView) supportResultBinding4.text).setText("链接异常");
            }
        }
        // hideAfterDelayCoroutine is handed to this fragment's lifecycle scope, tying it to the
        // fragment's lifecycle.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        // Dispatchers.Main with the default start schedules the coroutine at once on the main
        // thread, and lifecycleScope cancels it when the fragment's lifecycle is destroyed.
        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> HideAfterDelayCoroutineKt.hideAfterDelayCoroutine(this, continuation));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.support_result, viewGroup, false);
        // missingId names the view whose lookup failed, ivReocrd first and tv_result second, for
        // the exception below.
        int missingId = R.id.ivReocrd;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivReocrd);
        if (imageView != null) {
            missingId = R.id.tv_result;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_result);
            if (textView != null) {
                // The root must be an RLinearLayout, otherwise this cast throws
                // ClassCastException.
                RLinearLayout root = (RLinearLayout) viewInflate;
                this.binding = new SupportResultBinding(root, imageView, textView, 2);
                return root;
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.dialog.BaseFragment
    public final int getDialogHeight() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }
}
