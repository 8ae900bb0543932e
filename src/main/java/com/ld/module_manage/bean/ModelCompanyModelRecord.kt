/*
 * Serializable immutable record of one string and four integers, used as the element type of
 * ModelCompanyRecord's models list.
 */
package com.ld.module_manage.bean

import java.io.Serializable

data class ModelCompanyModelRecord(
    val id: Int,
    val modelName: String,
    val recommend: Int,
    val sort: Int,
    val status: Int
) : Serializable
