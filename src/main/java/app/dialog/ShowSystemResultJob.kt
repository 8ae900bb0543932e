/*
 * Mirrors the switch-model job for ModelManageFragment. It dismisses the dialog held in
 * stateHolder and shows the result through the child fragment manager. The new dialog replaces the
 * static ResultDialogFragment.instance.
 */
package app.dialog

import android.os.Bundle
import kotlinx.coroutines.delay

/**
 * 延迟 1 秒后关闭加载弹窗并显示结果弹窗。
 */
class ShowSystemResultJob(
    val fragment: ModelManageFragment,
    val success: Boolean
) {
    suspend fun run() {
        delay(1000L)
        val loadingDialog = fragment.stateHolder
        if (loadingDialog != null) {
            loadingDialog.dismiss()
        }

        val fragmentManager = fragment.getChildFragmentManager()
        ResultDialogFragment.instance = ResultDialogFragment()
        val args = Bundle()
        args.putBoolean("IS_SUCCESS", success)
        ResultDialogFragment.instance?.setArguments(args)
        ResultDialogFragment.instance?.show(fragmentManager)
        fragment.getViewModel().clearModelTestMessage()
    }
}
