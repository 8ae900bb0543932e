/*
 * Serializable record whose models elements are themselves Serializable, so they can be serialized
 * along with it; only icon is nullable.
 */
package com.ld.module_manage.bean

import java.io.Serializable

data class ModelCompanyRecord(
    val code: String,
    val displayName: String,
    val icon: String?,
    val id: Int,
    val models: List<ModelCompanyModelRecord>,
    val officialUrl: String,
    val status: Int
) : Serializable
