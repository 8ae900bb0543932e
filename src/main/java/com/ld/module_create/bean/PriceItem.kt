/*
 * Immutable record of one price option's integer and text fields, which the aliased Keep
 * annotation shields from code shrinking.
 */
package com.ld.module_create.bean

import androidx.annotation.Keep as ModelCallback

@ModelCallback
data class PriceItem(
    val autopay: Int,
    val description: String,
    val duration: Int,
    val extraNum: Int,
    val id: Int,
    val minNum: Int,
    val name: String,
    val originalPrice: Int,
    val price: Int,
    val priceType: Int,
    val sort: Int,
    val status: Int,
    val note: String
)
