package app.remote

import cn.ld.common.remote.CommonRemoteModel

/** 拉取远端配置列表。 */
internal suspend fun CommonRemoteModel.loadServiceInfoSuspend() =
    getService().getSupportConfigList()
