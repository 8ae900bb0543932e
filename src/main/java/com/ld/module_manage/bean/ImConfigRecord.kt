/*
 * Serializable immutable record of integer and string fields; only officialUrl and imParams may be
 * null.
 */
package com.ld.module_manage.bean

import java.io.Serializable

data class ImConfigRecord(
    val bindType: Int,
    val code: String,
    val icon: String,
    val id: Int,
    val name: String,
    val status: Int,
    val officialUrl: String?,
    val imParams: List<String>?,
) : Serializable
