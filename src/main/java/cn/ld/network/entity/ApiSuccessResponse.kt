/*
 * Represents a successful payload, with the code fixed at 0, an empty message and no throwable.
 */
package cn.ld.network.entity

data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(response, 0, "", null)
