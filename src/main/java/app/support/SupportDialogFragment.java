/*
 * Shows a bottom-anchored, full-width dialog inviting the user to join a QQ support group.
 * onCreateView inflates and checks the layout into binding. initViews then fills the message,
 * attaches a support-config observer and both click listeners, and starts a config request through
 * a lazily created view model. supportConfig starts as a local default and is read by
 * SupportClickListener on a join click. binding is cleared when the view is destroyed.
 */
package app.support;

import cn.ld.ldclaw.R;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import cn.ld.common.ui.CommonSupportConfigRecord;
import cn.ld.common.ui.CommonSupportViewModel;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.dialog.BaseFragment;
import app.bindings.DialogQqGroupBinding;
import app.response.ListenerLiveData;

public final class SupportDialogFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; every use in initViews checks it for
     * null.
     */
    public DialogQqGroupBinding binding;
    /**
     * Read by SupportClickListener for the group key; SupportViewModelInitializer's fallback
     * branch can also reset it.
     */
    public CommonSupportConfigRecord supportConfig;
    /**
     * Created on first getValue through SupportViewModelInitializer kind 0; NONE mode does no
     * synchronization, so first access must not race across threads.
     */
    public final Object viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SupportViewModelInitializer(this, 0));

    @Override // app.dialog.BaseFragment
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override // app.dialog.BaseFragment
    public final int getGravity() {
        // 80 is Gravity.BOTTOM, anchoring the dialog to the bottom edge.
        return 80;
    }

    @Override // app.dialog.BaseFragment
    public final int getHeight() {
        // -2 matches ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        return -2;
    }

    @Override // app.dialog.BaseFragment
    public final void initViews() {
        // Assigned first, so supportConfig is non-null before the click listeners below are
        // attached.
        this.supportConfig = buildSupportConfig();
        String string = getString(R.string.support_message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Only the first "QQ" is styled; for example, "Join the QQ group" gives index 9 and styles
        // characters 9 to 11 (end exclusive).
        int iIndexOf = string.indexOf("QQ");
        if (iIndexOf < 0) {
            DialogQqGroupBinding dialogQqGroupBinding = this.binding;
            if (dialogQqGroupBinding != null) {
                ((TextView) dialogQqGroupBinding.messageText).setText(string);
            }
        } else {
            // Show "QQ" in bold and in the accent color
            int i = iIndexOf + 2;
            SpannableString spannableString = new SpannableString(string);
            // StyleSpan(1) is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
            // inserted at either edge of the span is not styled.
            spannableString.setSpan(new StyleSpan(1), iIndexOf, i, 33);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.support_accent)), iIndexOf, i, 33);
            DialogQqGroupBinding dialogQqGroupBinding2 = this.binding;
            if (dialogQqGroupBinding2 != null) {
                ((TextView) dialogQqGroupBinding2.messageText).setText(spannableString);
            }
        }
        // This first getValue creates the view model if it does not yet exist.
        ListenerLiveData supportConfigLiveData = ((CommonSupportViewModel) ((Lazy) this.viewModelLazy).getValue()).getSupportConfigLiveData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Bound to the view lifecycle owner rather than the fragment, matching binding's lifetime;
        // the observer is attached before getSupportConfig is called at the end of this method.
        supportConfigLiveData.observeWith(viewLifecycleOwner, new SupportConfigCallback(this, 0));
        // Kind 0 closes and kind 1 joins; each listener keeps a reference to this fragment.
        DialogQqGroupBinding dialogQqGroupBinding3 = this.binding;
        if (dialogQqGroupBinding3 != null) {
            ((ImageView) dialogQqGroupBinding3.closeButton).setOnClickListener(new SupportClickListener(this, 0));
            ((RTextView) dialogQqGroupBinding3.joinButton).setOnClickListener(new SupportClickListener(this, 1));
        }
        ((CommonSupportViewModel) ((Lazy) this.viewModelLazy).getValue()).getSupportConfig();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the root is returned for the fragment to attach.
        View view = inflater.inflate(R.layout.dialog_qq_group, container, false);
        // i tracks the id being checked so the exception names the first missing view; the card
        // and content views are only checked for presence and are not stored.
        int i = R.id.qq_group_card;
        if (((RFrameLayout) ViewBindings.findChildViewById(view, R.id.qq_group_card)) != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
            if (imageView != null) {
                i = R.id.iv_qrcode;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_qrcode);
                if (imageView2 != null) {
                    i = R.id.tv_join;
                    RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, R.id.tv_join);
                    if (rTextView != null) {
                        i = R.id.tv_message;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_message);
                        if (textView != null) {
                            i = R.id.tv_content;
                            if (((RTextView) ViewBindings.findChildViewById(view, R.id.tv_content)) != null) {
                                // The layout root must be a FrameLayout for this cast.
                                FrameLayout frameLayout = (FrameLayout) view;
                                this.binding = new DialogQqGroupBinding(frameLayout, imageView, imageView2, rTextView, textView);
                                Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                                return frameLayout;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view hierarchy; later code must null-check it.
        this.binding = null;
    }

    @Override // app.dialog.BaseFragment
    public final int getWidth() {
        // -1 matches ViewGroup.LayoutParams.MATCH_PARENT, so the dialog spans the full width.
        return -1;
    }

    /**
     * Builds a new default record on each call from the desc_groupKey string; also used by
     * SupportViewModelInitializer's fallback branch.
     */
    public final CommonSupportConfigRecord buildSupportConfig() {
        return new CommonSupportConfigRecord(null, null, getString(R.string.desc_groupKey), "", true);
    }
}
