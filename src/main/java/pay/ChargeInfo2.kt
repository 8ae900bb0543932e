package pay

/** The fields of one billing request, as PaymentHandler.buildPayRequest fills them. */
data class ChargeInfo2(
    val source: String,
    val channel: String,
    val subChannel: String,
    val userId: String,
    val userName: String,
    val orderNo: String,
    val amount: String,
    val productName: String,
    val payMethod: PayChannel
)
