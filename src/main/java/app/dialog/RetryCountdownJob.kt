/*
 * Waits delayMillis, lowers the owner's retryCount by one but never below zero, then always calls
 * reschedule.
 */
package app.dialog

import kotlinx.coroutines.delay

/**
 * 重试倒计时任务
 */
class RetryCountdownJob(
    val delayMillis: Long,
    val owner: DelayedJob
) {
    suspend fun run() {
        delay(this.delayMillis)
        if (owner.retryCount > 0) {
            owner.retryCount = owner.retryCount - 1
        }
        owner.reschedule()
    }
}
