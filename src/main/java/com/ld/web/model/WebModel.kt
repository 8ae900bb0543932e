package com.ld.web.model

import cn.ld.common.arch.BaseModel

/** The web screens' model: they make no requests of their own. */
class WebModel : BaseModel()
