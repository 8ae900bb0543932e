package com.ld.module_mine.bean

/**
 * 我的订单 - 分页数据
 */
data class MyOrderPageData(
    val current: Int = 0,
    val records: List<MyOrderRecord> = emptyList(),
    val size: Int = 0,
    val total: Int = 0
)
