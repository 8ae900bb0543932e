/*
 * Shows a confirm dialog whose title, content, button labels and positive-button styling come from
 * the fragment's arguments Bundle. onCreateView inflates the layout and keeps its views in
 * binding. setupViews then fills those views from the arguments and attaches a
 * DialogButtonListener to each button, so it does nothing useful until onCreateView has set
 * binding. The positive listener runs onPositive, a callback the caller assigns, before
 * dismissing; the negative one only dismisses. Cancel behaviour is also read from the arguments,
 * and onDestroy drops the callback.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import kotlin.jvm.functions.Function0;

import androidx.viewbinding.ViewBindings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import supportbinding.SupportDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogFragment extends BaseFragment {
    /**
     * Null until onCreateView finds all four views; every later use checks for null and silently
     * skips its step while it is unset.
     */
    public SupportDialogBinding binding;
    /**
     * Assigned from outside and invoked by DialogButtonListener with action 0; it may stay null,
     * in which case the positive button only dismisses.
     */
    public Function0 onPositive;

    @Override // app.dialog.BaseFragment
    public final boolean isDialogCancelable() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getBoolean yields false for a missing key, so arguments without "cancelable"
            // make the dialog not cancelable, while no arguments at all keep the default of true.
            return arguments.getBoolean("cancelable");
        }
        return true;
    }

    @Override // app.dialog.BaseFragment
    public final boolean isCanceledOnTouchOutside() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Same rule as isDialogCancelable: a Bundle without this key gives false and no Bundle
            // gives true. The key is spelled with a capital S in "OutSide" and callers must match
            // it exactly.
            return arguments.getBoolean("canceledOnTouchOutSide");
        }
        return true;
    }

    @Override // app.dialog.BaseFragment
    public final void setupViews() {
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("content") : null;
        Bundle arguments2 = getArguments();
        String string2 = arguments2 != null ? arguments2.getString("title") : null;
        Bundle arguments3 = getArguments();
        String string3 = arguments3 != null ? arguments3.getString("positiveButton") : null;
        Bundle arguments4 = getArguments();
        String string4 = arguments4 != null ? arguments4.getString("negativeButton") : null;
        // Only the negative label falls back to an empty string; title, content and positive label
        // are passed on as read, null included.
        if (string4 == null) {
            string4 = "";
        }
        SupportDialogBinding supportDialogBinding2 = this.binding;
        if (supportDialogBinding2 != null) {
            ((TextView) supportDialogBinding2.content).setText(string);
        }
        SupportDialogBinding supportDialogBinding3 = this.binding;
        if (supportDialogBinding3 != null) {
            ((TextView) supportDialogBinding3.title).setText(string2);
        }
        SupportDialogBinding supportDialogBinding4 = this.binding;
        if (supportDialogBinding4 != null) {
            ((RTextView) supportDialogBinding4.positive).setText(string3);
        }
        SupportDialogBinding supportDialogBinding5 = this.binding;
        if (supportDialogBinding5 != null) {
            ((RTextView) supportDialogBinding5.negative).setText(string4);
        }
        SupportDialogBinding supportDialogBinding6 = this.binding;
        if (supportDialogBinding6 != null) {
            RTextView rTextView = (RTextView) supportDialogBinding6.positive;
            Bundle arguments5 = getArguments();
            // Each style is applied only when its key is present, because getInt returns 0 for a
            // missing key and a color of 0 is fully transparent.
            if (arguments5 != null) {
                if (arguments5.containsKey("positiveButtonBgColor")) {
                    rTextView.getHelper().setBackgroundColorNormal(arguments5.getInt("positiveButtonBgColor"));
                }
                if (arguments5.containsKey("positiveButtonBorderColor")) {
                    rTextView.getHelper().setBorderColorNormal(arguments5.getInt("positiveButtonBorderColor"));
                }
                if (arguments5.containsKey("positiveButtonTextColor")) {
                    rTextView.setTextColor(arguments5.getInt("positiveButtonTextColor"));
                }
                if (arguments5.containsKey("positiveButtonTextStyle")) {
                    // Keeps the current typeface and changes only its style, so the argument holds
                    // a style constant such as Typeface.BOLD.
                    rTextView.setTypeface(rTextView.getTypeface(), arguments5.getInt("positiveButtonTextStyle"));
                }
            }
        }
        SupportDialogBinding supportDialogBinding7 = this.binding;
        if (supportDialogBinding7 != null) {
            ((RTextView) supportDialogBinding7.positive).setOnClickListener(new DialogButtonListener(this, 0));
        }
        SupportDialogBinding supportDialogBinding = this.binding;
        if (supportDialogBinding != null) {
            ((RTextView) supportDialogBinding.negative).setOnClickListener(new DialogButtonListener(this, 1));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.support_dialog, viewGroup, false);
        // missingId is moved forward before each lookup, so when one fails it names that view. For
        // example, if content and negative are found but positive is not, the exception reports
        // R.id.positive.
        int missingId = R.id.content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.content);
        if (textView != null) {
            missingId = R.id.negative;
            RTextView negative = (RTextView) ViewBindings.findChildViewById(view, R.id.negative);
            if (negative != null) {
                missingId = R.id.positive;
                RTextView positive = (RTextView) ViewBindings.findChildViewById(view, R.id.positive);
                if (positive != null) {
                    missingId = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView2 != null) {
                        // The layout's root must be an RLinearLayout, otherwise this cast throws
                        // ClassCastException.
                        RLinearLayout root = (RLinearLayout) view;
                        this.binding = new SupportDialogBinding(root, textView, negative, positive, textView2);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the callback once the fragment is destroyed, so this fragment no longer holds a
        // reference to it.
        this.onPositive = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }
}
