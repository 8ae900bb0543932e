/*
 * Same shape as DataWrapper, but its records list holds ModelRecord items.
 */
package com.ld.module_manage.bean

data class ModelDataWrapper(
    val current: Int,
    val records: List<ModelRecord>,
    val size: Int,
    val total: Int
)
