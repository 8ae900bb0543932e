/*
 * Gives every dialog the same setup in three steps. onCreate applies a theme and cancelability,
 * onViewCreated runs the subclass's view hooks in a fixed order, and onStart shapes the window
 * from the gravity, size and full-screen hooks. The show and dismiss helpers tag the fragment with
 * its class name and close it even after state is saved.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's dialog base. Subclasses inflate their own view in onCreateView and override the hooks
 * they need (a theme of 0 or -1 means the default one). The hooks come under several names in the subclasses; each name reads the next one
 * of the same concept, so overriding any one of them takes effect.
 */
public abstract class BaseFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeRes = getThemeRes();
        // Only a positive theme id is applied, so STYLE_NO_TITLE is set only then; with 0 or -1
        // the DialogFragment default style stays.
        if (themeRes > 0) {
            setStyle(STYLE_NO_TITLE, themeRes);
        }
        // By default this writes the current value back, so only an override changes anything.
        setCancelable(isDialogCancelable());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the subclass's onCreateView has returned, so every hook can look up its
        // views; all seven hooks are empty here and run in this order on each view creation.
        setupViews();
        initViews();
        bindViews();
        initView();
        setupContent();
        initListener();
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No dialog exists when the fragment is used as a plain embedded fragment, and then no
        // window setting is made.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getDialogGravity();
        // Full screen overrides the size hooks; by default the width is MATCH_PARENT, the height
        // WRAP_CONTENT and the gravity centred.
        params.width = isFullScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : getDialogWidth();
        params.height = isFullScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : getDialogHeight();
        window.setAttributes(params);
    }

    public void show(FragmentManager manager) {
        // Uses the simple class name as the tag, so two dialogs of the same class share one tag.
        show(manager, getClass().getSimpleName());
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    /** Closes the dialog, also after its host's state was saved (a result that comes back while another screen is on top). */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /** Closes the dialog, also after its state was saved. */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    public void closeDialog() {
        dismissDialog();
    }

    public boolean isDialogCancelable() {
        return isCancelable();
    }

    public boolean isCanceledOnTouchOutside() {
        return isCancelableOutside();
    }

    public boolean isCancelableOutside() {
        return isCancelableOnTouchOutside();
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    public int getThemeRes() {
        return 0;
    }

    public int getDialogGravity() {
        return getGravity();
    }

    public int getGravity() {
        return android.view.Gravity.CENTER;
    }

    public int getDialogWidth() {
        return getWidth();
    }

    public int getWidth() {
        return getLayoutWidth();
    }

    public int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return getHeight();
    }

    public int getHeight() {
        return getLayoutHeight();
    }

    public int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getLayoutId() {
        return -1;
    }

    public int getToolbarId() {
        return -1;
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void bindViews() {
    }

    public void initView() {
    }

    public void setupContent() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }
}
