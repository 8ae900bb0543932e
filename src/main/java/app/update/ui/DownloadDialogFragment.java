/*
 * Shows a non-cancelable download-progress dialog whose message, progress bar and action label are
 * redrawn from an AppUpdateDownloadState. onCreateView builds the view binding, bindViews wires
 * the action button and draws the last stored state, and onDestroyView drops the binding.
 * renderState may be called at any time: it always stores the state but only draws while a binding
 * exists, so a state pushed before the view exists is shown once bindViews runs. Dismissal runs
 * the optional onDismissCallback.
 */
package app.update.ui;

import cn.ld.ldclaw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.dialog.BaseFragment;
import app.ui.ClickDispatcher;

import cn.ld.common.update.bean.AppUpdateDownloadState;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import app.binding.renew.DialogAppDownloadBinding;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class DownloadDialogFragment extends BaseFragment {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every view access checks
     * it first.
     */
    public DialogAppDownloadBinding binding;
    /**
     * The last state passed to renderState, kept so a later bindViews can redraw it. It starts as
     * a fresh default state.
     */
    public AppUpdateDownloadState downloadState = new AppUpdateDownloadState();

    public Function0<Unit> onCancelCallback;
    public Function0<Unit> onDismissCallback;

    /**
     * Neither the back press nor a touch outside can close this dialog, because both overrides
     * return false.
     */
    @Override
    public final boolean isDialogCancelable() {
        return false;
    }


    @Override
    public final boolean isCanceledOnTouchOutside() {
        return false;
    }


    @Override
    public final void bindViews() {
        DialogAppDownloadBinding binding = this.binding;
        // Nothing is wired or drawn while there is no view.
        if (binding == null) return;
        ((RTextView) binding.actionButton).setOnClickListener(
                new ClickDispatcher(
                        2,
                        this
                )
        );
        // Redraws the stored state, so updates that arrived before the view existed are not lost.
        this.renderState(this.downloadState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_app_download, container, false);

        // missingId always holds the view being looked up next, so the exception below names the
        // first absent one. For example, it names tv_action when only the progress bar is found.
        int missingId = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar != null) {
            missingId = R.id.tv_action;
            RTextView actionButton = (RTextView) ViewBindings.findChildViewById(view, R.id.tv_action);
            if (actionButton != null) {
                missingId = R.id.tv_content;
                TextView messageView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                if (messageView != null) {
                    RConstraintLayout root = (RConstraintLayout) view;
                    binding = new DialogAppDownloadBinding(root,progressBar, actionButton, messageView,5);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With the binding gone, later renderState calls only store the state.
        binding = null;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The callback runs after the base dismissal logic, and only when one has been set.
        super.onDismiss(dialog);
        Function0<Unit> voidCallback = this.onDismissCallback;
        if (voidCallback != null) {
            voidCallback.invoke();
        }
    }


    @Override
    public final int getDialogWidth() {
        // A fixed width of 305 dp, converted to pixels for the current context.
        return  AutoSizeUtils.dp2px(getContext(), 305.0f);

    }


    public final void renderState(AppUpdateDownloadState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The state is stored before the binding check, so it survives even when nothing can be
        // drawn.
        this.downloadState = state;
        DialogAppDownloadBinding binding = this.binding;
        if (binding == null) return;

        RConstraintLayout root = (RConstraintLayout)binding.root;
        TextView messageView = binding.messageView;

        String resolvedMessage;
        // Waiting, installing, paused and failed prefer the state's own message and fall back to a
        // string resource. Success always uses its fixed string, and every other status shows the
        // progress text.
        switch (state.getStatus()) {
            case WAITING_CONFIRMATION:
            case INSTALLING:
                resolvedMessage = state.getMessage();
                if (resolvedMessage == null) {
                    resolvedMessage = root.getContext().getString(R.string.update_install);
                    Intrinsics.checkNotNullExpressionValue(resolvedMessage, "getString(...)");
                }
                break;
            case PAUSED:
                resolvedMessage = state.getMessage();
                if (resolvedMessage == null) {
                    resolvedMessage = root.getContext().getString(R.string.update_download_paused);
                    Intrinsics.checkNotNullExpressionValue(resolvedMessage, "getString(...)");
                }
                break;
            case SUCCESS:
                resolvedMessage = root.getContext().getString(R.string.update_download_success);
                Intrinsics.checkNotNull(resolvedMessage);
                break;
            case FAILED:
                resolvedMessage = state.getMessage();
                if (resolvedMessage == null) {
                    resolvedMessage = root.getContext().getString(R.string.update_download_failed);
                    Intrinsics.checkNotNullExpressionValue(resolvedMessage, "getString(...)");
                }
                break;
            default:
                // Progress is clamped to 0..100 for the text, so 130 becomes 100 and -5 becomes 0.
                resolvedMessage = root.getContext().getString(R.string.update_download_progress, RangesKt.coerceIn(state.getProgress(), 0, 100));
                Intrinsics.checkNotNull(resolvedMessage);
                break;
        }


        messageView.setText(resolvedMessage);
        ProgressBar progressBar = binding.progressBar;
        // Uses the same clamping as the text, so the bar and the shown percentage always agree.
        progressBar.setProgress(RangesKt.coerceIn(state.getProgress(), 0, 100));
        String actionText;
        RTextView actionButton = binding.actionButton;
        // Reads the field set above, which equals state. Downloading wins over installable;
        // R.string.update_install is also the install fallback message.
        if (downloadState.isDownloading()) {
            actionText = root.getContext().getString(R.string.update_action_cancel);
        } else if (downloadState.getCanInstall()) {
            actionText= root.getContext().getString(R.string.update_install);
        } else {
            actionText =root.getContext().getString(R.string.update_action_close);
        }

        actionButton.setText(actionText);
    }
}
