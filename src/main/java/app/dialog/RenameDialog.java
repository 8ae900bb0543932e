/*
 * A centered, wrap-content dialog for entering a new name, prefilled from the arg_name argument.
 * onCreateView inflates the layout, checks it and stores the binding. setupViews limits and
 * prefills the input, attaches a text watcher and hooks both buttons to RenameClickListener, which
 * returns the trimmed name as a fragment result. updateConfirmButton keeps the confirm button's
 * enabled state and background in step with whether the text is blank.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.ManageDialogRenameBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RenameDialog extends BaseFragment {
    public ManageDialogRenameBinding binding;

    @Override // app.dialog.BaseFragment
    public final boolean isFullScreen() {
        return true;
    }

    @Override // app.dialog.BaseFragment
    public final int getGravity() {
        // 17 is Gravity.CENTER.
        return 17;
    }

    @Override // app.dialog.BaseFragment
    public final int getHeight() {
        return -2;
    }

    @Override // app.dialog.BaseFragment
    public final int getThemeRes() {
        return -1;
    }

    @Override // app.dialog.BaseFragment
    public final void setupViews() {
        String string;
        Bundle arguments = getArguments();
        String str = "";
        // A missing argument bundle or key leaves the field empty.
        if (arguments != null && (string = arguments.getString("arg_name")) != null) {
            str = string;
        }
        ManageDialogRenameBinding manageDialogRenameBinding = this.binding;
        if (manageDialogRenameBinding != null) {
            EditText editText = (EditText) manageDialogRenameBinding.input;
            // LengthFilter caps input at 16 characters; since filters also run on setText, a
            // longer prefilled name is cut to 16.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            editText.setText(str);
            CharSequence text = editText.getText();
            // Puts the cursor after the prefilled text, e.g. at position 5 for a five-character
            // name.
            editText.setSelection(text != null ? text.length() : 0);
            // The watcher is added after setText, so prefilling does not fire it; the explicit
            // updateConfirmButton call below sets the initial state instead.
            editText.addTextChangedListener(new FieldWatcher(this, 1));
        }
        ManageDialogRenameBinding manageDialogRenameBinding1 = this.binding;
        updateConfirmButton(manageDialogRenameBinding1 != null ? ((EditText) manageDialogRenameBinding1.input).getText() : null);
        ManageDialogRenameBinding manageDialogRenameBinding2 = this.binding;
        if (manageDialogRenameBinding2 != null) {
            manageDialogRenameBinding2.cancelButton.setOnClickListener(new RenameClickListener(this, 0));
        }
        // Cancel uses action 0 and confirm uses action 1 of the shared listener.
        ManageDialogRenameBinding manageDialogRenameBinding3 = this.binding;
        if (manageDialogRenameBinding3 != null) {
            ((TextView) manageDialogRenameBinding3.confirmButton).setOnClickListener(new RenameClickListener(this, 1));
        }
    }

    @Override // app.dialog.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.manage_dialog_rename, viewGroup, false);
        // i follows the view being checked, so the exception names the first one missing.
        int i = R.id.manage_rename_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.manage_rename_cancel);
        if (textView != null) {
            i = R.id.manage_rename_confirm;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.manage_rename_confirm);
            if (textView2 != null) {
                i = R.id.manage_rename_input;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.manage_rename_input);
                if (editText != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    this.binding = new ManageDialogRenameBinding(frameLayout, textView, textView2, editText);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                    return frameLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held; updateConfirmButton and the confirm click
        // then see null and touch no views.
        this.binding = null;
    }

    public final void updateConfirmButton(Editable editable) {
        // Null, empty and whitespace-only text all count as blank, e.g. "   " disables confirm
        // while " a " enables it; this matches the trim check done on confirm.
        boolean z = editable == null || StringsKt.isBlank(editable);
        boolean z2 = !z;
        ManageDialogRenameBinding manageDialogRenameBinding = this.binding;
        TextView textView = null;
        TextView textView2 = manageDialogRenameBinding != null ? (TextView) manageDialogRenameBinding.confirmButton : null;
        if (textView2 != null) {
            textView2.setEnabled(z2);
        }
        ManageDialogRenameBinding manageDialogRenameBinding2 = this.binding;
        if (manageDialogRenameBinding2 != null) {
            textView = (TextView) manageDialogRenameBinding2.confirmButton;
        }
        // Without a binding there is nothing to restyle.
        if (textView == null) {
            return;
        }
        textView.setBackgroundResource(!z ? R.drawable.manage_rename_confirm_on : R.drawable.manage_rename_confirm_off);
    }
}
