/*
 * Carries the fields of a renewal order and adapts it to PayOrderInfo, so payment code reads its
 * id, name and amount through one interface.
 */
package com.ld.module_manage.bean

import annotation.ModelCallback
import pay.PayOrderInfo

@ModelCallback
data class RenewOrderWrapper(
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
) : PayOrderInfo {
    /**
     * The numeric id is turned into decimal text, so 1024 becomes "1024".
     */
    override fun getOrderIdForPay(): String = id.toString()
    override fun getProductNameForPay(): String = priceName
    override fun getPayAmountForPay(): Int = payAmount
}
