/*
 * Holds an order record with the same fields as BuyInstanceResponse and adapts it to PayOrderInfo
 * for payment. The id becomes the order-id string, payAmount the amount, and priceName the product
 * name. Serializable lets the object be passed wherever Java serialization is needed.
 */
package com.ld.module_create.bean

import androidx.annotation.Keep as KeepModel
import pay.PayOrderInfo
import java.io.Serializable

@KeepModel
data class CreateOrderWrapper(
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
) : PayOrderInfo, Serializable {
    /**
     * Converts the numeric id to text, so an id of 42 yields "42".
     */
    override fun getOrderIdForPay(): String {
        return id.toString()
    }

    override fun getPayAmountForPay(): Int {
        return payAmount
    }

    override fun getProductNameForPay(): String {
        return priceName
    }

}
