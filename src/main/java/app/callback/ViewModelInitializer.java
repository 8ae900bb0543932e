/*
 * Supplies the update info from the fragment's arguments, read again each time invoke runs.
 */
package app.callback;

import android.os.Build;
import android.os.Bundle;

import app.update.ui.ArgumentReader;
import app.update.ui.UpdateDialogFragment;

import cn.ld.common.update.bean.AppUpdateInfo;

import kotlin.jvm.functions.Function0;

/** Kind 1: the update info UpdateDialogFragment was given in its argument arg_update_info. */
public final class ViewModelInitializer implements Function0<AppUpdateInfo> {
    public final int kind;
    public final UpdateDialogFragment fragment;

    public ViewModelInitializer(int kind, UpdateDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public AppUpdateInfo invoke() {
        // requireArguments throws if the fragment was created without arguments.
        Bundle arguments = fragment.requireArguments();
        if (Build.VERSION.SDK_INT >= 33) {
            return (AppUpdateInfo) ArgumentReader.getUpdateInfo(arguments);
        }
        // Below API 33 the untyped getParcelable is used; it returns null when the key is absent.
        return arguments.getParcelable("arg_update_info");
    }
}
