package com.ld.module_mine.bean

/**
 * 我的订单 - 单条记录
 */
data class MyOrderRecord(
    val id: Long = 0,
    val orderType: Int = 0,
    val deviceId: String = "",       // 设备ID
    val num: Int = 0,
    val duration: Int = 0,
    val ctime: String = "",
    val payAmount: Long = 0,
    val status: Int = 0,
    val priceName: String = "",
    val priceType: Int = 0,
    val cardType: Int = 0,
    val autopay: Int = 0
)
