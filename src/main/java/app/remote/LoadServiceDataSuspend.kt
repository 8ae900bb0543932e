package app.remote

import cn.ld.common.remote.CommonRemoteModel

/** 检查更新。 */
internal suspend fun CommonRemoteModel.loadServiceDataSuspend() =
    getService().checkAppUpdate()
