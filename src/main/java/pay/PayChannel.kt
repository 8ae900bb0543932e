/*
 * Two constants; payParams sends the chosen one's name as payMethod.
 */
package pay

/** The payment channel of a bill (callers also name it PayMethod). */
enum class PayChannel {
    ALIPAY,
    WECHAT
}
