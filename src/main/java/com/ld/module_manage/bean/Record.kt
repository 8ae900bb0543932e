/*
 * Immutable value of fourteen non-null fields; startTime, endTime, remainTime and updateTime are
 * plain strings, so any time arithmetic needs parsing first.
 */
package com.ld.module_manage.bean

data class Record(
    val alias: String,
    val cardType: Int,
    val deviceId: Int,
    val deviceStatus: Int,
    val endTime: String,
    val id: Int,
    val note: String,
    val orderId: Int,
    val phoneId: String,
    val remainTime: String,
    val startTime: String,
    val uid: String,
    val updateTime: String,
    val useStatus: Int
)
