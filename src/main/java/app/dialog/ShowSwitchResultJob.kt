/*
 * After one second, dismisses the activity's connecting dialog if there is one and shows a new
 * ResultDialogFragment with the success flag under IS_SUCCESS. It then clears the view model's
 * test message.
 */
package app.dialog

import android.os.Bundle
import com.ld.module_manage.ui.ManageSwitchModelActivity
import kotlinx.coroutines.delay

/**
 * 延迟 1 秒后关闭检测弹窗并显示结果弹窗。
 */
class ShowSwitchResultJob(
    val activity: ManageSwitchModelActivity,
    val success: Boolean
) {
    suspend fun run() {
        delay(1000L)
        val connectingDialog = activity.detectConnectingDialog
        if (connectingDialog != null) {
            connectingDialog.dismiss()
        }

        val fragmentManager = activity.getSupportFragmentManager()
        // The new dialog replaces the shared static instance before it is shown.
        ResultDialogFragment.instance = ResultDialogFragment()
        val args = Bundle()
        args.putBoolean("IS_SUCCESS", success)
        ResultDialogFragment.instance?.setArguments(args)
        ResultDialogFragment.instance?.show(fragmentManager)
        activity.viewModel.clearModelTestMessage()
    }
}
