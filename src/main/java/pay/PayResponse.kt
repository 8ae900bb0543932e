package pay

/** A prepay reply: result code (0 = ready), message, the channel's order string or pay page URL, and the page's Referer. */
data class PayResponse(
    val resultCode: Int,
    val message: String,
    val orderString: String,
    val referer: String
)
