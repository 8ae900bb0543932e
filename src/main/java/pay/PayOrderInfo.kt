/*
 * Three getters an order type implements so the payment code can bill it.
 */
package pay

/** An order that can be paid: its id, amount in fen and product name, as the billing request carries them. */
interface PayOrderInfo {
    fun getOrderIdForPay(): String
    fun getPayAmountForPay(): Int
    fun getProductNameForPay(): String
}
