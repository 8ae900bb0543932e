/*
 * Shows an agreement dialog in which confirming requires both ticking a check box and waiting out
 * a countdown. onCreateView inflates the layout and builds the binding. setupViews attaches
 * AgreementClickListener instances, resets the countdown state and starts a CodeCountDownTimer.
 * updateConfirmButton derives the confirm button's enabled state, label and colors from checked,
 * agreed and countdownSeconds, and both the click listener and setupViews call it after changing
 * those fields. onDestroyView stops the timer and drops the binding, so every use of binding
 * checks for null.
 */
package app.mine.wiring;

import cn.ld.ldclaw.R;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

import bindings.DialogCancelAccountBinding;
import app.dialog.BaseFragment;
import handlers.CodeCountDownTimer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementDialogFragment extends BaseFragment {
    /**
     * Set back to false by setupViews; together with checked, it decides whether confirm is
     * enabled.
     */
    public boolean agreed;
    /**
     * Invoked on an enabled confirm click just before the dialog is dismissed; it may stay null.
     */
    public Function0 confirmCallback;
    /**
     * Kept so that a timer already running can be cancelled on re-setup or when the view is
     * destroyed.
     */
    public CountDownTimer countDownTimer;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public DialogCancelAccountBinding binding;
    public boolean checked;
    /**
     * Shown in the confirm label while agreed is false; reset to 5 by setupViews.
     */
    public long countdownSeconds = 5L;

    @Override
    public final int getDialogWidth() {
        return -1;
    }

    @Override
    public final int getDialogGravity() {
        return 80;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated against the container without attaching it, as a fragment view must be.
        View viewInflate = inflater.inflate(R.layout.dialog_cancel_account, container, false);
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.btn_confirm;
        RTextView rTextView = (RTextView) ViewBindings.findChildViewById(viewInflate, R.id.btn_confirm);
        if (rTextView != null) {
            id = R.id.btn_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.btn_cancel);
            if (textView != null) {
                id = R.id.iv_check;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_check);
                if (imageView != null) {
                    id = R.id.tv_cancel_account_title;
                    if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_cancel_account_title)) != null) {
                        id = R.id.tv_cancel_account_warning;
                        if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_cancel_account_warning)) != null) {
                            // Reached only when all five lookups succeeded. The two title and
                            // warning texts are checked for presence but not kept, and the root is
                            // cast on the assumption that the layout's top element is a
                            // FrameLayout.
                            FrameLayout root = (FrameLayout) viewInflate;
                            this.binding = new DialogCancelAccountBinding(root, rTextView, textView, imageView);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // The id holds whichever lookup returned null, so the message names the first missing
        // view.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }

    @Override
    public final void setupViews() {
        // Each listener carries a variant matching its view: 0 for the check icon, 1 for cancel, 2
        // for confirm.
        DialogCancelAccountBinding checkBinding = this.binding;
        if (checkBinding != null) {
            ((ImageView) checkBinding.checkView).setOnClickListener(new AgreementClickListener(this, 0));
        }
        DialogCancelAccountBinding cancelBinding = this.binding;
        if (cancelBinding != null) {
            cancelBinding.cancelView.setOnClickListener(new AgreementClickListener(this, 1));
        }
        DialogCancelAccountBinding confirmBinding = this.binding;
        if (confirmBinding != null) {
            ((RTextView) confirmBinding.confirmView).setOnClickListener(new AgreementClickListener(this, 2));
        }
        DialogCancelAccountBinding iconBinding = this.binding;
        if (iconBinding != null) {
            ((ImageView) iconBinding.checkView).setImageResource(this.checked ? R.drawable.ic_agreement_checked : R.drawable.ic_agreement_unchecked);
        }
        // Cancels any earlier timer before starting a new one, so a repeated setup does not leave
        // a previous timer running alongside.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countdownSeconds = 5L;
        this.agreed = false;
        // Applies the reset state at once: with agreed false the button is disabled and labelled
        // with 5s.
        updateConfirmButton();
        // CodeCountDownTimer receives this fragment and is started at once.
        this.countDownTimer = new CodeCountDownTimer(this).start();
    }

    // The confirm button is enabled only when both checked and agreed are set.
    public final void updateConfirmButton() {
        // Does nothing while the view is absent, so it can be called at any point after
        // destruction.
        DialogCancelAccountBinding dialogCancelAccountBinding = this.binding;
        if (dialogCancelAccountBinding != null) {
            RTextView rTextView = (RTextView) dialogCancelAccountBinding.confirmView;
            boolean enabled = this.checked && this.agreed;
            rTextView.setEnabled(enabled);
            // Once agreed is true the label has no suffix; before that it shows the remaining
            // seconds, e.g. countdownSeconds 3 gives 同意(3s).
            rTextView.setText(this.agreed ? "同意" : "同意(" + this.countdownSeconds + "s)");
            // Enabled uses the accent color for the text and a translucent tint of it for the
            // background. Disabled uses -1 for the text and a separate background color.
            rTextView.setTextColor(enabled ? Color.parseColor("#FF5A31") : -1);
            rTextView.getHelper().setBackgroundColorNormal(enabled ? Color.parseColor("#2EFF5A31") : Color.parseColor("#1F1C1616"));
        }
    }

    @Override
    public final void onDestroyView() {
        // Stops the timer before the binding is cleared, so the dialog is not left with a timer
        // still running.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        this.binding = null;
        super.onDestroyView();
    }
}
