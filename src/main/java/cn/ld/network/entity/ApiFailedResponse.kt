/*
 * Represents a server-reported failure, with its code, message and optional data but no throwable.
 */
package cn.ld.network.entity

class ApiFailedResponse<T>(code: Int?, msg: String?, data: T?) :
    ApiResponse<T>(data, code, msg, null)
