/*
 * Writes one debug-level line tagged PayRequest with the charge's order number, amount and pay
 * method.
 */
package util

import android.util.Log
import pay.ChargeInfo2

/** Debug log of a billing request (order, amount, method; no user data). */
object PayRequestLog {
    @JvmStatic
    fun log(req: ChargeInfo2) {
        Log.d("PayRequest", "order=${req.orderNo} amount=${req.amount} method=${req.payMethod}")
    }
}
