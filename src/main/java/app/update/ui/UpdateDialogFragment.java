/*
 * Shows an app-update prompt built from a lazily read AppUpdateInfo: a title with the version
 * name, the update text, a later button and an update button. onCreateView creates the binding,
 * bindViews fills and wires it, and onDestroyView clears it. The force-update flag blocks closing
 * by back press and by outside touch, and it hides the later button. The update button hands the
 * info to onRetry, which whoever shows the dialog sets.
 */
package app.update.ui;

import cn.ld.ldclaw.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.callback.ViewModelInitializer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.dialog.BaseFragment;

import cn.ld.common.update.bean.AppUpdateInfo;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import app.binding.dialog.DialogAppUpdateBinding;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class UpdateDialogFragment
        extends BaseFragment
{

    /**
     * Computed on first access through ViewModelInitializer(1, this) and cached after that, so
     * every getUpdateInfo call returns the same object.
     */
    public final Lazy updateInfoLazy;

    public DialogAppUpdateBinding binding;

    public UpdateDialogFragment()
    {
        this.updateInfoLazy = LazyKt.lazy(
                new ViewModelInitializer(
                        1,
                        this
                )
        );
    }

    @Override
    public final boolean isDialogCancelable()
    {
        // A forced update makes the dialog non-cancelable; otherwise a back press can close it.
        return !this.getUpdateInfo()
                .isForceUpdate();
    }

    @Override
    public final boolean isCanceledOnTouchOutside()
    {
        return !this.getUpdateInfo()
                .isForceUpdate();
    }

    @Override
    public final void bindViews()
    {
        final DialogAppUpdateBinding binding =
                this.binding;
        // Returns without wiring anything when the view has not been created.
        if (binding == null)
        {
            return;
        }
        final RTextView laterButton = (RTextView) binding.later;
        final TextView title =
                (TextView) (binding.title);
        final TextView content =
                (TextView) (binding.content);
        final RTextView updateButton =
                (RTextView) (binding.update);
        // The version name fills the update_title format string.
        title.setText(
                this.getString(
                        R.string.update_title,
                        this.getUpdateInfo()
                                .getVersionName()
                )
        );
        content.setText(
                this.getUpdateInfo()
                        .getUpdateContent()
        );
        // 8 is View.GONE and 0 is View.VISIBLE, so a forced update removes the later button and it
        // takes no space.
        laterButton.setVisibility(
                this.getUpdateInfo().isForceUpdate() ? 8 : 0
        );
        // Kind 0 closes the dialog; kind 1 below passes the update info to onRetry.
        laterButton.setOnClickListener(
                new UpdateDialogClickListener(
                        this,
                        0
                )
        );
        updateButton.setOnClickListener(
                new UpdateDialogClickListener(
                        this,
                        1
                )
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(
                inflater,
                "inflater"
        );
        final View openRead =
                inflater.inflate(R.layout.dialog_app_update, container, false);
        // Each lookup records its id first, so if the title is found but tv_later is not, the
        // exception names tv_later.
        int missingId = R.id.tv_title;
        TextView title = (TextView) ViewBindings.findChildViewById(openRead, R.id.tv_title);
        if (title != null)
        {
         missingId = R.id.tv_later;
         RTextView later = (RTextView) ViewBindings.findChildViewById(openRead, R.id.tv_later);
         if ( later!= null)
         {
            missingId = R.id.tv_content;
            TextView content = (TextView) ViewBindings.findChildViewById(openRead, R.id.tv_content);
            if ( content != null )
            {
             missingId = R.id.tv_update;
             RTextView update = (RTextView) ViewBindings.findChildViewById(openRead, R.id.tv_update);
             if ( update != null )
             {
                 RConstraintLayout constraintLayout = (RConstraintLayout) openRead;
                 binding = new DialogAppUpdateBinding(
                         constraintLayout,
                         title,
                         later,
                         content,
                         update
                 );
                 Intrinsics.checkNotNullExpressionValue(
                          constraintLayout ,
                         "getRoot(...)"
                 );
                 return  constraintLayout;

             }
            }
         }
        }
        String str = openRead.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat(str));
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the binding stops bindViews from touching views that no longer exist.
        this.binding = null;
    }

    public final AppUpdateInfo getUpdateInfo()
    {
        return (AppUpdateInfo) this.updateInfoLazy.getValue();
    }

    /**
     * Optional callback for the update button; while it is null, the button does nothing.
     */
    public Function1<AppUpdateInfo, Unit> onRetry;
    @Override
    public final int getDialogWidth()
    {
        // A fixed width of 305 dp in pixels, the same as the download dialog.
        return AutoSizeUtils.dp2px(
                this.getContext(),
                305.0F
        );
    }
}
