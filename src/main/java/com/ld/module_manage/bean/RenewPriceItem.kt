/*
 * Holds one renewal price option as plain values, such as current and original price, duration,
 * minimum count and sort order.
 */
package com.ld.module_manage.bean

import annotation.ModelCallback

@ModelCallback
data class RenewPriceItem(
    val cardType: Int,
    val autopay: Int,
    val description: String?,
    val duration: Int,
    val extraNum: Int,
    val id: Int,
    val minNum: Int,
    val name: String,
    val originalPrice: Int,
    val price: Int,
    val priceType: Int,
    val sort: Int,
    val status: Int
)
