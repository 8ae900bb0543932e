/*
 * Shows a confirmation dialog whose positive button stays disabled for five seconds, labelled with
 * the seconds left, before it can be pressed. onCreateView inflates the layout into binding.
 * setupViews fills title, content, warning and the negative label from the arguments Bundle, wires
 * both buttons to CountdownConfirmListener and starts a ResendCountDownTimer. The timer calls
 * updateCountdown every second and once at the end; that method is the only place the positive
 * button's label, color and enabled state change. onConfirm is set by the caller and runs only on
 * an enabled positive click, and onDestroy stops the timer and drops the callback.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import androidx.viewbinding.ViewBindings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import kotlin.jvm.functions.Function0;
import imbinding.CreateCountdownDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownDialogFragment extends BaseFragment {
    /**
     * Null until onCreateView succeeds; setupViews and updateCountdown skip their view work while
     * it is null.
     */
    public CreateCountdownDialogBinding binding;
    /**
     * Assigned from outside and run by CountdownConfirmListener only when the positive button is
     * enabled.
     */
    public Function0 onConfirm;
    /**
     * Held so a running countdown can be cancelled when setupViews runs again or the fragment is
     * destroyed.
     */
    public CountDownTimer timer;

    @Override // app.dialog.BaseFragment
    public final boolean isDialogCancelable() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A Bundle without "cancelable" gives false here, while a missing Bundle gives true.
            return arguments.getBoolean("cancelable");
        }
        return true;
    }

    @Override // app.dialog.BaseFragment
    public final boolean isCanceledOnTouchOutside() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // As above: a Bundle lacking the key gives false and a missing Bundle gives true.
            return arguments.getBoolean("canceledOnTouchOutSide");
        }
        return true;
    }

    @Override // app.dialog.BaseFragment
    public final void setupViews() {
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("title") : null;
        Bundle arguments2 = getArguments();
        String string2 = arguments2 != null ? arguments2.getString("content") : null;
        Bundle arguments3 = getArguments();
        String string3 = arguments3 != null ? arguments3.getString("warning") : null;
        Bundle arguments4 = getArguments();
        String string4 = arguments4 != null ? arguments4.getString("positiveButton") : null;
        // Both button labels fall back to an empty string; title, content and warning are passed
        // on as read, null included.
        if (string4 == null) {
            string4 = "";
        }
        Bundle arguments5 = getArguments();
        String string5 = arguments5 != null ? arguments5.getString("negativeButton") : null;
        if (string5 == null) {
            string5 = "";
        }
        CreateCountdownDialogBinding createCountdownDialogBinding = this.binding;
        if (createCountdownDialogBinding != null) {
            ((TextView) createCountdownDialogBinding.title).setText(string);
        }
        CreateCountdownDialogBinding createCountdownDialogBinding2 = this.binding;
        if (createCountdownDialogBinding2 != null) {
            ((TextView) createCountdownDialogBinding2.content).setText(string2);
        }
        CreateCountdownDialogBinding createCountdownDialogBinding3 = this.binding;
        if (createCountdownDialogBinding3 != null) {
            ((TextView) createCountdownDialogBinding3.warning).setText(string3);
        }
        CreateCountdownDialogBinding createCountdownDialogBinding4 = this.binding;
        // Only the negative label is set here. The positive label is written by updateCountdown,
        // which appends the countdown to it.
        if (createCountdownDialogBinding4 != null) {
            ((RTextView) createCountdownDialogBinding4.negative).setText(string5);
        }
        CreateCountdownDialogBinding createCountdownDialogBinding5 = this.binding;
        if (createCountdownDialogBinding5 != null) {
            ((RTextView) createCountdownDialogBinding5.positive).setOnClickListener(new CountdownConfirmListener(this, 0));
        }
        CreateCountdownDialogBinding createCountdownDialogBinding6 = this.binding;
        if (createCountdownDialogBinding6 != null) {
            ((RTextView) createCountdownDialogBinding6.negative).setOnClickListener(new CountdownConfirmListener(this, 1));
        }
        // Cancelling any earlier timer first keeps two timers from writing to the same button if
        // setupViews runs more than once.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Shows the disabled state right away, before the timer's first tick; with label "OK" the
        // button reads "OK(5s)". The 5 matches the 5000 ms the timer runs.
        updateCountdown(5L, string4, false);
        this.timer = new ResendCountDownTimer(this, string4).start();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.create_countdown_dialog, viewGroup, false);
        // missingId names the last view looked up, so a failed lookup reports that view; here
        // there are five lookups and tv_warning is checked last.
        int missingId = R.id.content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.content);
        if (textView != null) {
            missingId = R.id.negative;
            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, R.id.negative);
            if (rTextView != null) {
                missingId = R.id.positive;
                RTextView rTextView2 = (RTextView) ViewBindings.findChildViewById(view, R.id.positive);
                if (rTextView2 != null) {
                    missingId = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView2 != null) {
                        missingId = R.id.tv_warning;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_warning);
                        if (textView3 != null) {
                            RLinearLayout root = (RLinearLayout) view;
                            this.binding = new CreateCountdownDialogBinding(root, textView, rTextView, rTextView2, textView2, textView3);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled before the rest of teardown, so no tick or finish calls back into
        // a destroyed fragment.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.timer = null;
        super.onDestroy();
        this.onConfirm = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    // Shows the remaining seconds on the positive button and enables it once the countdown is over.
    public final void updateCountdown(long seconds, String label, boolean enabled) {
        // With enabled false the text is the label plus the seconds in parentheses: seconds 3 and
        // label "OK" give "OK(3s)". With enabled true the seconds are ignored and only the label
        // shows. Text color and background follow the same flag.
        CreateCountdownDialogBinding createCountdownDialogBinding = this.binding;
        if (createCountdownDialogBinding != null) {
            RTextView rTextView = (RTextView) createCountdownDialogBinding.positive;
            rTextView.setEnabled(enabled);
            rTextView.setText(enabled ? label : label + "(" + seconds + "s)");
            // requireContext throws IllegalStateException if the fragment is not attached to a
            // context when this runs.
            rTextView.setTextColor(ContextCompat.getColor(requireContext(), enabled ? R.color.color_623937 : R.color.color_DB));
            rTextView.getHelper().setBackgroundColorNormal(enabled ? Color.parseColor("#2EFF5A31") : Color.parseColor("#1F1C1616"));
        }
    }
}
