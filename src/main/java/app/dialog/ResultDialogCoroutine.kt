/*
 * Waits one second, dismisses the picker dialog, shows a result dialog carrying the result flag,
 * then clears the test message.
 */
package app.dialog

import android.os.Bundle

suspend fun ModelEditFragment.ResultDialogCoroutine(
    result: Boolean
) {
    kotlinx.coroutines.delay(1000)
    pickerHost?.dismissDialog()
    //启动ResultDialog
    val manager = childFragmentManager
    // The dialog is stored in the shared static instance, so the null-safe calls below configure
    // and show this same object.
    ResultDialogFragment.instance = ResultDialogFragment()
    val bundle = Bundle()
    bundle.putBoolean("IS_SUCCESS", result)
    ResultDialogFragment.instance?.arguments = bundle
    ResultDialogFragment.instance?.showDialog(manager)
    viewModel.clearModelTestMessage()
}
