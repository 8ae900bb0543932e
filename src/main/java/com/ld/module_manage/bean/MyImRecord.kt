/*
 * Immutable value whose fields are all non-null; unlike ModelRecord, it is not Serializable.
 */
package com.ld.module_manage.bean

data class MyImRecord(
    val bindStatus: Int,
    val createTime: String,
    val deviceId: Int,
    val id: Int,
    val imId: Int,
    val isDefault: Int,
    val status: Int,
    val uid: String
)
