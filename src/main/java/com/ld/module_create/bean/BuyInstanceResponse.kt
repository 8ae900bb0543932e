/*
 * Holds the order record returned after buying instances. The aliased @Keep annotation keeps the
 * class and its field names from being stripped or renamed when code is shrunk.
 */
package com.ld.module_create.bean

import androidx.annotation.Keep as KeepModel

@KeepModel
data class BuyInstanceResponse(
    val autopay: Int,
    val cardType: Int,
    val ctime: String,
    val deviceNum: Int,
    val duration: Int,
    val id: Int,
    val num: Int,
    val payAmount: Int,
    val payType: Int,
    val priceId: Int,
    val priceName: String,
    val priceType: Int,
    val uid: String,
    val unitPrice: Int
)
