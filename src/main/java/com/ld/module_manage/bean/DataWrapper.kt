/*
 * Immutable holder that pairs a list of Record items with three integer counts.
 */
package com.ld.module_manage.bean

data class DataWrapper(
    val current: Int,
    val records: List<Record>,
    val size: Int,
    val total: Int
)
