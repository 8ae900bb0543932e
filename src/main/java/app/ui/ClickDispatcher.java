/*
 * One click listener serves many screens: the kind given at construction picks a branch, and that
 * branch casts target to the type it needs. A mismatched pair therefore throws ClassCastException
 * only when the view is clicked. Most branches either forward to a static handler on the owning
 * screen along with the clicked view, or dismiss a dialog, sometimes after running a stored
 * callback. Kinds 0 to 17 have their own branches. Every other value, including negative ones,
 * takes the default, which treats target as a MyOrdersActivity.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.module_create.ui.flow.BaseCreateFlowFragment;
import com.ld.module_create.ui.flow.BindSuccessFragment;
import com.ld.module_manage.bean.ImConfigRecord;
import com.ld.module_mine.ui.MyOrdersActivity;
import com.ld.web.ui.NewsFragment;
import com.ld.web.ui.WebActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import databinding.ModelItemBinding;
import app.dialog.ImBindDialogFragment;
import app.dialog.ImBindQrCodeDialogFragment;
import app.dialog.ManageSwitchModelAction;
import app.dialog.MyModelListAdapter;
import app.dialog.ModelSelectDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import auth.onekey.AuthViewDelegate;
import auth.onekey.OneKeyLoginManager;
import app.renew.RenewDialogFragment;
import app.update.ui.DownloadDialogFragment;
import widget.ActionHolder;
import widget.InputFieldHolder;
import widget.ModelClickCallback;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; see the switch for the target type each value requires.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NewsFragment newsFragment = (NewsFragment) this.target;
                NewsFragment.showChildFragment(newsFragment, view);
                return;
            case 1:
                WebActivity webActivity = (WebActivity) this.target;
                WebActivity.onBackClick(webActivity, view);
                return;
            case 2:
                DownloadDialogFragment downloadDialogFragment = (DownloadDialogFragment) this.target;
                // A null cancel callback is skipped. The callback runs before dismissDialog, and
                // the dialog is dismissed either way.
                kotlin.jvm.functions.Function0 cancelCallback = downloadDialogFragment.onCancelCallback;
                if (cancelCallback != null) {
                    cancelCallback.invoke();
                }
                downloadDialogFragment.dismissDialog();
                return;
            case 3:
                AuthViewDelegate authViewDelegate = (AuthViewDelegate) this.target;
                // Closes only the privacy page and leaves the manager's isLoginPageShown flag
                // unchanged.
                authViewDelegate.manager.helper.quitPrivacyPage();
                return;
            case 4:
                OneKeyLoginManager oneKeyLoginManager = ((AuthViewDelegate) this.target).manager;
                PhoneNumberAuthHelper phoneNumberAuthHelper = oneKeyLoginManager.helper;
                // With no helper the click does nothing and isLoginPageShown keeps its value.
                // Otherwise the flag is cleared right after the login page is closed, so the
                // manager's state matches the screen.
                if (phoneNumberAuthHelper != null) {
                    phoneNumberAuthHelper.quitLoginPage();
                    oneKeyLoginManager.isLoginPageShown = false;
                    return;
                }
                return;
            case 5:
                InputFieldHolder inputFieldHolder = (InputFieldHolder) this.target;
                EditText editText = inputFieldHolder.editText;
                // Without an EditText nothing happens, and refresh is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // A null Editable skips the clear, but refresh still runs.
                        text.clear();
                    }
                    inputFieldHolder.refresh();
                    return;
                }
                return;
            case 6:
                ((ActionHolder) this.target).refresh();
                return;
            case 7:
                // Toggles password visibility while keeping the cursor position.
                ModelClickCallback modelClickCallback = (ModelClickCallback) this.target;
                TextView textView = modelClickCallback.inputView;
                if (textView != null) {
                    // Read before the transformation changes. It is -1 when the view has no
                    // selection, and the cursor is then left alone.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = modelClickCallback.inputView;
                    // Any transformation other than PasswordTransformationMethod, including none,
                    // is treated as visible and switches to masked; masked text becomes plain.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        modelClickCallback.inputView.setTransformationMethod(null);
                    } else {
                        modelClickCallback.inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        modelClickCallback.inputView.setSelection(selectionEnd);
                    }
                    // Runs after the toggle so the refreshed state reflects the new masking.
                    modelClickCallback.refresh();
                    return;
                }
                return;
            case 8:
                throw null;
            case 9:
                BaseCreateFlowFragment baseCreateFlowFragment = (BaseCreateFlowFragment) this.target;
                BaseCreateFlowFragment.onBackClick(baseCreateFlowFragment, view);
                return;
            case 10:
                BindSuccessFragment bindSuccessFragment = (BindSuccessFragment) this.target;
                BindSuccessFragment.onManageClick(bindSuccessFragment, view);
                return;
            case 11:
                RenewDialogFragment renewDialogFragment = (RenewDialogFragment) this.target;
                ManageSwitchModelAction manageSwitchModelAction = renewDialogFragment.contentBinding;
                // The stored action is optional and runs before the dialog is dismissed; the
                // dialog is dismissed either way.
                if (manageSwitchModelAction != null) {
                    manageSwitchModelAction.invoke();
                }
                renewDialogFragment.dismissDialog();
                return;
            case 12:
                ((ModelItemBinding) this.target).clickTarget.performClick();
                return;
            case 13:
                ((ModelSelectDialog) this.target).dismissDialog();
                return;
            case 14:
                ((MyModelListAdapter) this.target).backPressedCallback.invoke();
                return;
            case 15:
                ((ImBindQrCodeDialogFragment) this.target).dismissDialog();
                return;
            case 16:
                ((ImBindDialogFragment) this.target).dismissDialog();
                return;
            case 17:
                ImConfigRecord imConfigRecord = (ImConfigRecord) this.target;
                // String.valueOf turns a null URL into the text "null", so navigation still goes
                // ahead with that value.
                String valueOf = String.valueOf(imConfigRecord.getOfficialUrl());
                // Navigates only when some activity is on top; otherwise the click is ignored.
                if (ActivityUtils.getTopActivity() != null) {
                    ARouter.getInstance().getClass();
                    // Opens the web route with a fixed page title and the URL under
                    // skip_key_web_url.
                    ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", "绑定教程").withString("skip_key_web_url", valueOf).navigation();
                    return;
                }
                return;
            default:
                // Reached for kind 18 and above and for negative kinds.
                MyOrdersActivity myOrdersActivity = (MyOrdersActivity) this.target;
                MyOrdersActivity.onBackClick(myOrdersActivity, view);
                return;
        }
    }
}
