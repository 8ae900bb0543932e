/*
 * Same shape as DataWrapper, but its records list holds MyImRecord items.
 */
package com.ld.module_manage.bean

data class ImDataWrapper(
    val current: Int,
    val records: List<MyImRecord>,
    val size: Int,
    val total: Int
)
