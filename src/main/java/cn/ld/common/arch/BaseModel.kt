package cn.ld.common.arch

import app.http.RequestExecutor

/** The models' base: RequestExecutor under the name the models use. */
open class BaseModel : RequestExecutor()
