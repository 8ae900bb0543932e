/*
 * Suspends for one second, then dismisses the result dialog.
 */
package app.dialog

import kotlinx.coroutines.delay

/**
 * 延迟1秒隐藏dialog的协程
 */
internal suspend fun ResultDialogFragment.hideAfterDelayCoroutine() {
    delay(1000L)
    dismissDialog()
}
