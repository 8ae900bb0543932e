/*
 * Immutable snapshot of an app update download, whose derived flags group related statuses so
 * callers need not compare each one.
 */
package cn.ld.common.update.bean

data class AppUpdateDownloadState(
    val status: Status = Status.IDLE,
    val progress: Int = 0,
    val downloadId: Long = -1L,
    val apkPath: String? = null,
    val message: String? = null
) {

    enum class Status {
        IDLE,
        PENDING,
        RUNNING,
        PAUSED,
        SUCCESS,
        INSTALLING,
        WAITING_CONFIRMATION,
        FAILED
    }

    val isDownloading: Boolean
        get() = status == Status.PENDING || status == Status.RUNNING

    val isInstalling: Boolean
        get() = status == Status.INSTALLING || status == Status.WAITING_CONFIRMATION

    /**
     * True only when apkPath is non-blank and status is SUCCESS, FAILED or WAITING_CONFIRMATION,
     * so a FAILED state that kept its path still counts.
     */
    val canInstall: Boolean
        get() = !apkPath.isNullOrBlank() && (status == Status.SUCCESS || status == Status.FAILED || status == Status.WAITING_CONFIRMATION)
}
