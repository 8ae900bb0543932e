package cn.ld.network.entity

/**
 * A non-success reply: code and msg, each nullable, plus optional data.
 */
data class ApiFailedResponse<T>(override val code: Int?, override val msg: String?, override val data: T?) :
    ApiResponse<T>(code = code, msg = msg)
