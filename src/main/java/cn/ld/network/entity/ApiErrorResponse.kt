/*
 * Represents a call that threw, carrying only the throwable and no data, code or message.
 */
package cn.ld.network.entity

data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(null, null, null, throwable)
