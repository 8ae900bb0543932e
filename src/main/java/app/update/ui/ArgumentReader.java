/*
 * Reads the typed update-info and IM-config arguments from a Bundle, and registers back callbacks
 * at overlay priority.
 */
package app.update.ui;

import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import cn.ld.common.update.bean.AppUpdateInfo;

import com.ld.module_manage.bean.ImConfigRecord;

import java.io.Serializable;

public abstract class ArgumentReader
{
    public static Object getUpdateInfo(Bundle bundle)
    {
        // Uses the class-checked getParcelable overload, so "arg_update_info" must hold an
        // AppUpdateInfo.
        return bundle.getParcelable("arg_update_info", AppUpdateInfo.class);
    }

    public static Serializable getImConfig(Bundle bundle)
    {
      return bundle.getSerializable("arg_im_config", ImConfigRecord.class);
    }
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback)
    {
        // Overlay priority lets this callback run ahead of back callbacks registered at default
        // priority.
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
        );
    }
}
